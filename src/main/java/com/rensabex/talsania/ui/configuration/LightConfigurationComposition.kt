/*
 * Binds the configuration flow to one light, found by its MAC address and held in baseItem. Each
 * override awaits that light before calling the repository, so every operation below targets the
 * same light.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.utils.create as cache
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import kotlinx.coroutines.runBlocking
import app.model3.ByteString
import app.repository2.TalsaNiaRepository
import app.configuration2.Template
import usecase.IdentificationUseCase

class LightConfigurationComposition(private val talsaNia: TalsaNiaRepository, private val macAddress: ByteString) : BaseConfigurationComposition() {
    /**
     * Shared by all overrides, which await it rather than reading a Light directly, so none can
     * act before the load completes.
     */
    val baseItem = cache<Light> { talsaNia.loadLightByMac(macAddress) }


    /**
     * A light with no name yields an empty subtitle instead of null.
     */
    override val subtitle = cache<String> {
        baseItem.await().name ?: ""
    }

    /**
     * Sends the configuration values to the base light.
     */
    override suspend fun applyConfiguration(force: Boolean) =
        talsaNia.updateLightValues(configurationValues.await(), baseItem.await())

    // Blocks the calling thread until the light has been loaded.
    override fun getLightType(): LightType =
        runBlocking {
            baseItem.await().type
        }

    /**
     * Only the identification's name and description are stored alongside the values.
     */
    override suspend fun saveTemplate(identification: IdentificationUseCase, values: List<ConfigurationValue>) =
        talsaNia.saveLightTemplate(baseItem.await(), identification.name, identification.description, values)

    override suspend fun templates() =
        talsaNia.loadLightTemplates(baseItem.await())

    override suspend fun applyTemplate(template: Template, overwrite: Boolean) =
        talsaNia.applyTemplateToLight(template, baseItem.await())

    /**
     * Raw light settings become configuration values through the inherited mapConfiguration.
     */
    override suspend fun loadConfiguration() =
        mapConfiguration(talsaNia.loadLightSettings(baseItem.await()))


}
