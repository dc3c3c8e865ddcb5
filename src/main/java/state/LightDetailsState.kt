package state

import app.model2.Group2
import app.model2.Light2
import app.model2.ZoneSummary
import app.observe.ChangeAwareState

/**
 * What the light details screen shows: the light, the name the device reports, its firmware
 * version, and the group and zone it belongs to. The view model copies it field by field; the
 * screen reads each field under its row's name, as a [ChangeAwareState] holding the value.
 */
data class LightDetailsState(
    val device: Light2? = null,
    val name: String? = null,
    val firmwareVersion: String? = null,
    val group: Group2? = null,
    val zone: ZoneSummary? = null,
) {
    val light: ChangeAwareState<Light2> get() = holding(device)
    val deviceName: ChangeAwareState<String> get() = holding(name)
    val firmware: ChangeAwareState<String> get() = holding(firmwareVersion)
    val roomName: ChangeAwareState<Group2> get() = holding(group)
    val subproject: ChangeAwareState<ZoneSummary> get() = holding(zone)

    private fun <T> holding(value: T?) = ChangeAwareState<T>().also { if (value != null) it.value = value }
}
