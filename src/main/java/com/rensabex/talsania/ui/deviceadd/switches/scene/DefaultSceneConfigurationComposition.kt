/*
 * Routes scene configuration calls to a zone-level or group-level composition, chosen from the
 * group that getGroupBySwitch returns for groupId. The choice is built inside createRefreshAware
 * with this node passed in, and each of the three overrides forwards through delegate.get().
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.createRefreshAware
import app.repository2.TalsaNiaRepository
import sceneconfig.SceneConfigurationComposition

class DefaultSceneConfigurationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long,
) : SceneConfigurationComposition, ObservableNode by ObservableNode.DefaultObservableNode() {
    // Uses the zone that holds the switch, or the whole group when no zone does.
    private val delegate =
        createRefreshAware<SceneConfigurationComposition>(this) {
            val group = talsaNia.getGroupBySwitch(groupId)
            // find returns the first zone that has a switch whose id equals groupId, so if several
            // zones match, the earlier one in group.zones wins.
            val zone = group.zones.find { zone -> zone.switches.any { it.id == groupId } }
            when (zone) {
                null -> GroupSceneConfigurationComposition(talsaNia, group.groupId)
                else -> ZoneSceneConfigurationComposition(talsaNia, zone.id.value)
            }
        }

    override suspend fun setupBrightness(level: Int) = delegate.get().setupBrightness(level)

    override suspend fun loadLights() = delegate.get().loadLights()

    override suspend fun loadContainer() = delegate.get().loadContainer()
}
