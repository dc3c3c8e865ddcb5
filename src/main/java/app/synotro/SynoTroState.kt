/*
 * Keeps a switch type, a group and a zone-destination flag in change-aware holders, which reset
 * marks dirty together.
 */
package app.synotro

import app.model2.Group2
import app.model2.SwitchType
import app.observe.ChangeAwareState
import app.observe.Clearable

class SynoTroState(
    val switchType: ChangeAwareState<SwitchType> = ChangeAwareState(),
    val group: ChangeAwareState<Group2> = ChangeAwareState(),
    val isZoneDestinationEnabled: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        switchType.markDirty()
        group.markDirty()
        isZoneDestinationEnabled.markDirty()
    }

    fun copy(
        switchType: SwitchType?,
        group: Group2?,
        isZoneDestinationEnabled: Boolean?
    ) = SynoTroState(
        this.switchType,
        this.group,
        this.isZoneDestinationEnabled
    ).apply {
        this.switchType.value = switchType
        this.group.value = group
        this.isZoneDestinationEnabled.value = isZoneDestinationEnabled
    }
}
