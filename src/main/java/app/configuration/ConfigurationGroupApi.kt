package app.configuration

import app.configuration2.Configuration2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * The configuration of a group, a zone, a daylight area or a light: loaded as stored, and values
 * applied to its lights (and then stored).
 */
interface ConfigurationGroupApi {
    fun load(): Call<Configuration2>

    fun apply(values: List<ConfigurationValue>): Call<Unit>

    /** The configuration, as the daylight sensing routine reads it. */
    fun getConfiguration(): Call<Configuration2> = load()

    /** The values applied, leaving out the entries the caller has none for. */
    fun forGroups(values: List<ConfigurationValue?>): Call<Unit> = apply(values.filterNotNull())
}
