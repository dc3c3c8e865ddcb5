package configuration

import app.configuration.CompatibleConfiguration
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group

/**
 * Tells whether a group's configuration holds values that its hybrid configuration would change
 * (null when every shared value matches). Finishing a light's commissioning applies the hybrid
 * values it answers.
 */
interface ConfigurationCompatibilityRoutine {
    fun resolveCompatibleGroupConfiguration(group: Group): Call<CompatibleConfiguration?>
}

/** The compatible configuration of the group, as commissioning asks for it. */
fun ConfigurationCompatibilityRoutine.forGroup(group: Group): Call<CompatibleConfiguration?> =
    resolveCompatibleGroupConfiguration(group)
