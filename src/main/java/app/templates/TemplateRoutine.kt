package app.templates

import app.configuration2.Template
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * Saves the given configuration values of a group, zone or light as a named template (implemented
 * by the SDK's DefaultTemplateRoutine).
 */
interface TemplateRoutine {
    fun saveTemplateCall(group: Group, name: String, description: String, values: List<ConfigurationValue>): Call<Template>

    fun saveTemplateCall(zone: Zone, name: String, description: String, values: List<ConfigurationValue>): Call<Template>

    fun saveTemplateCall(light: Light, name: String, description: String, values: List<ConfigurationValue>): Call<Template>
}
