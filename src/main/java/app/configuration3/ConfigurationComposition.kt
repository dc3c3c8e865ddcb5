package app.configuration3

import app.configuration2.Configuration2
import app.configuration2.Template
import app.customersupport.mapping.LightTypeProvider
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.utils.Cached
import usecase.IdentificationUseCase

/**
 * The group, zone or light whose configuration the configuration screens show, edit, apply and keep
 * as templates (Kotlin form of the first commit's ConfigurationComposition.java). The implementations
 * name the jobs after what they do with the repository (applyTemplate, saveTemplate, templates,
 * loadConfiguration); the screens call them under the names forwarded here.
 */
interface ConfigurationComposition : LightTypeProvider {
    /** The name of the group, zone or light. */
    val subtitle: Cached<String>

    /** The values of the configuration, which the screen edits in place and applying sends. */
    val configurationValues: Cached<List<ConfigurationValue>>

    fun loadInitialConfigurationValues(): Cached<List<ConfigurationValue>>

    /** The stored configuration (or the schemes' defaults). */
    suspend fun loadConfiguration(): Configuration2

    /** Sends the edited values. */
    suspend fun applyConfiguration(overwrite: Boolean)

    suspend fun applyTemplate(template: Template, overwrite: Boolean)

    suspend fun saveTemplate(identification: IdentificationUseCase, values: List<ConfigurationValue>): Template

    suspend fun templates(): List<Template>

    suspend fun refreshConfiguration(): Configuration2 = loadConfiguration()
    suspend fun applyConfiguration(template: Template, overwrite: Boolean) = applyTemplate(template, overwrite)
    suspend fun saveConfiguration(identification: IdentificationUseCase, values: List<ConfigurationValue>) =
        saveTemplate(identification, values)
}
