/*
 * Serves scene configuration for a whole group, reading and writing it through TalsaNiaRepository
 * by groupId. loadContainer and loadLights each fetch the group again, and setupBrightness returns
 * the level from the repository's reply rather than the requested one.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.groupToZoneViewModel
import com.rensabex.talsania.utils.ObservableNode
import colors.toKelvinRange
import extensions.middle
import app.model2.LightContainer
import app.repository2.TalsaNiaRepository
import sceneconfig.SceneConfigurationComposition

class GroupSceneConfigurationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long,
) : SceneConfigurationComposition,
    ObservableNode by ObservableNode.DefaultObservableNode() {
    override suspend fun loadContainer(): LightContainer {
        val group = talsaNia.getGroupById(groupId)
        val details = group.groupToZoneViewModel()
        return details
            .copy(
                colorTemperatureLevel =
                    group.colorTemperatureConstraints?.toKelvinRange()?.middle(),
            )
    }

    override suspend fun setupBrightness(level: Int): Int {
        val result = talsaNia.setGroupLevelC(groupId, level)
        return result.groupToDetails().level
    }

    override suspend fun loadLights() =
        talsaNia.getGroupById(groupId).lights
}
