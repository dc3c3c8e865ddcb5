/*
 * Adapts a group to the add-switch flow. The group lookup goes through the repository into a
 * Cached value, and the group's name becomes the subtitle. Picked switches are tagged with the
 * group id, and switches are commissioned into that group. Visitors and observers are forwarded to
 * an inner default node.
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

class GroupAddSwitchComposition(
        private val sdk: TalsaNiaRepository,
        private val groupId: Long
) : AddSwitchComposition, ObservableNode {
    private val hub = ObservableNode.DefaultObservableNode()
    private val ready = false
    /**
     * The subtitle awaits this lookup and uses an empty string when the group has no name.
     */
    private val group = CacheFactory {  sdk.getGroupById(groupId) }
    override val subtitle: Cached<String> = CacheFactory { group.await().name ?: "" }

    override val isAvailable: Boolean
        get() = ready

    override fun getSwitchItem(switchId: Long) = AddSwitchAction.GroupSwitchAction(switchId, groupId)

    override fun accept(visitor: NodeVisitor) = hub.accept(visitor)

    override fun addObserver(observer: Visitable) = hub.addObserver(observer)

    override fun getSwitchCommand(type: SwitchType) = sdk.commissionSwitch(groupId, type)
}
