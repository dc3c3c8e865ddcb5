/*
 * Adapts a zone to the add-switch flow. The zone lookup is wrapped in a Cached value whose name
 * becomes the subtitle. Chosen switches are tagged with the zone id, and commissioning uses the
 * zone-specific repository call. Visitors and observers are forwarded to an inner default node.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import addswitch.AddSwitchComposition
import app.model3.SwitchType
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.utils.create as CacheFactory
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.Visitable

class ZoneAddSwitchComposition(
        private val sdk: TalsaNiaRepository,
        private val zoneId: Long
) : AddSwitchComposition, ObservableNode {
    private val hub = ObservableNode.DefaultObservableNode()
    /**
     * Fixed at true, so isAvailable always reports this composition as available.
     */
    private val ready = true
    private val zone = CacheFactory {  sdk.getZoneById(zoneId) }
    override val subtitle: Cached<String> = CacheFactory { zone.await().name ?: "" }

    override val isAvailable: Boolean
        get() = ready

    override fun getSwitchItem(switchId: Long) = AddSwitchAction.ZoneSwitchAction(switchId, zoneId)

    override fun accept(visitor: NodeVisitor) = hub.accept(visitor)

    override fun addObserver(observer: Visitable) = hub.addObserver(observer)

    override fun getSwitchCommand(type: SwitchType) = sdk.commissionSwitchInZone(zoneId, type)
}
