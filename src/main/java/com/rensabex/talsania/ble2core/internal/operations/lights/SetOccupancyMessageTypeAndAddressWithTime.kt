/*
 * Binds a device, destination, Long time and MacAddress list, and on invoke passes all four to
 * writeEntries in that order, returning its Call.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress

class SetOccupancyMessageTypeAndAddressWithTime(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val time: Long,
    private val list: List<MacAddress>
) :
    (DeviceOperations) -> Call<*> {
    /**
     * time is forwarded with no unit conversion or range check in this class.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.writeEntries(device, destination, time, list)
    }
}
