/*
 * Bundles queue statistics, a device MAC address and an update callback taking an Int into one
 * value.
 */
package app.addlight.state

import app.model3.MacAddress
import com.rensabex.talsania.ui.deviceadd.lightsnew.PageState

data class AddLightQueueEventData(
    val stats: PageState.QueueStats,
    val macAddress: MacAddress,
    val update: (Int) -> Unit
)
