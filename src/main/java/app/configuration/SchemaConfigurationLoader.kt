package app.configuration

import app.config.model.ConfigurationParameters
import app.config.model.DeviceTypeSchemes2
import app.model3.SchemeDefinition
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * Loads a device's configurable feature schemes and the default configuration values they give for
 * the given parameters (implemented by the SDK's DefaultSchemaConfigurationLoader).
 */
interface SchemaConfigurationLoader {
    fun load(definition: SchemeDefinition): Call<DeviceTypeSchemes2>

    fun loadWithOptions(definition: SchemeDefinition, params: ConfigurationParameters): Call<List<ConfigurationValue>>
}
