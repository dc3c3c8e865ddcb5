/*
 * Device entry keyed by its DeviceMacAddress and titled by its name, with signal strength held as
 * a plain field.
 */
package app.model2

import app.model3.DeviceMacAddress
import com.rensabex.talsania.ui.models.SignalStrength

data class RemoteDevice(
    val macAddress: DeviceMacAddress,
    val name: String,
    val signalStrength: SignalStrength,
) : Item<DeviceMacAddress> by SimpleItem(macAddress), Titled by NameValue(name)
