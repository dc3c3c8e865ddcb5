/*
 * Specializes the base configuration flow for the single zone named by zoneId. The zone is loaded
 * from the repository inside a Cached value, and each suspending member awaits it before passing
 * the zone to the matching repository call.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.create as cached
import usecase.IdentificationUseCase
import kotlinx.coroutines.runBlocking
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration2.Template
import app.repository2.TalsaNiaRepository

class ZoneConfigurationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val zoneId: Long
) : BaseConfigurationComposition() {

    val baseItem: Cached<Zone> = cached {
        talsaNia.loadZoneById(zoneId)
    }

    // Blocks the calling thread until the zone has been loaded.
    override fun getLightType(): LightType =
        runBlocking {
            // requireNotNull throws IllegalArgumentException when the loaded zone has no light
            // type.
            requireNotNull(baseItem.await().lightType)
        }

    override val subtitle: Cached<String> = cached {
        // A zone without a name yields an empty subtitle.
        baseItem.await().name ?: ""
    }

    /**
     * Sends the awaited configuration values with the zone, passing overwrite through unchanged.
     */
    override suspend fun applyConfiguration(overwrite: Boolean) =
        talsaNia.updateZoneValues(configurationValues.await(), baseItem.await(), overwrite)

    override suspend fun saveTemplate(
        identification: IdentificationUseCase,
        values: List<ConfigurationValue>
    ) = talsaNia.saveZoneTemplate(
        baseItem.await(),
        identification.name,
        identification.description,
        values
    )

    override suspend fun templates() =
        talsaNia.loadZoneTemplates(baseItem.await())

    override suspend fun applyTemplate(
        template: Template,
        overwrite: Boolean
    ) = talsaNia.applyTemplateToZone(
        template,
        baseItem.await(),
        overwrite
    )

    /**
     * Loads the zone's stored settings and converts them with the base class's mapConfiguration.
     */
    override suspend fun loadConfiguration() =
        mapConfiguration(talsaNia.loadZoneSettings(baseItem.await()))
}
