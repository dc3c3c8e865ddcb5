package addgateway

import app.devicelist.ui.DeviceListState
import app.model2.Gateway
import app.model2.Group2
import app.model2.Selectable
import app.observe.ChangeAwareState
import app.observe.Clearable

/**
 * The add-gateway screen's state: the gateways found nearby (discovery, which the view model
 * names deviceList), those added to the group (added), the group the toolbar names (subtitle) and
 * whether finishing is enabled. copy sets the given parts on a state sharing these holders.
 */
class ProjectPayload(
    val discovery: ChangeAwareState<DeviceListState> = ChangeAwareState(),
    val added: ChangeAwareState<List<Selectable<Gateway>>> = ChangeAwareState(),
    val subtitle: ChangeAwareState<Group2> = ChangeAwareState(),
    val enabled: ChangeAwareState<Boolean> = ChangeAwareState(),
) : Clearable {
    val deviceList get() = discovery

    override fun clear() {
        discovery.markDirty(); added.markDirty(); subtitle.markDirty(); enabled.markDirty()
    }

    fun copy(
        deviceList: DeviceListState? = null,
        groupDevices: List<Selectable<Gateway>>? = null,
        groupDetails: Group2? = null,
    ) = ProjectPayload(discovery, added, subtitle, enabled).also {
        deviceList?.let { value -> discovery.value = value }
        groupDevices?.let { value -> added.value = value }
        groupDetails?.let { value -> subtitle.value = value }
    }
}
