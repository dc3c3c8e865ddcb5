package configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * A hybrid group's configuration values written to its master and slave lights, each side at its
 * hybrid id (GroupHybridConfigurationValuesInteractor).
 */
interface HybridConfigurationApi {
    fun applyHybrid(values: List<ConfigurationValue>): Call<*>

    /** The values written to the hybrid ids, as EnableHybridRoutine names it. */
    fun loadConfiguration(values: List<ConfigurationValue>): Call<*> = applyHybrid(values)
}
