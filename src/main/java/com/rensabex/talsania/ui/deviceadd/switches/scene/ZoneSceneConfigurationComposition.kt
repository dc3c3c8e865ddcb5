/*
 * Feeds scene configuration with the data of one zone, fetched from the repository by id on every
 * call with nothing cached. loadContainer converts the zone to a view model and sets its colour
 * temperature to the middle of the zone's kelvin range. loadLights returns the zone's lights.
 * Observer handling is delegated to a default ObservableNode.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import colors.toKelvinRange
import extensions.middle
import app.model2.LightContainer
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.ui.common.zoneBrightness
import com.rensabex.talsania.ui.common.zoneToViewModel
import com.rensabex.talsania.utils.ObservableNode
import sceneconfig.SceneConfigurationComposition

class ZoneSceneConfigurationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val zoneId: Long
) : SceneConfigurationComposition,
    ObservableNode by ObservableNode.DefaultObservableNode() {

    override suspend fun loadContainer(): LightContainer {
        return talsaNia.getZoneById(zoneId).let { group ->
            val container = group.zoneToViewModel()
            val colorTemperatureRange =
                group.colorTemperatureConstraints?.toKelvinRange()
            // When the zone has no colour temperature constraints, the range is null and the
            // copied level becomes null too.
            val colorTemperatureLevel = colorTemperatureRange?.middle()
            container.copy(colorTemperatureLevel = colorTemperatureLevel)
        }
    }

    override suspend fun loadLights() =
        talsaNia.getZoneById(zoneId).lights

    /**
     * Returns the zone brightness level read from the zone that the level update returns.
     */
    override suspend fun setupBrightness(level: Int): Int =
        talsaNia.setZoneBrightness(zoneId, level).zoneBrightness().level
}
