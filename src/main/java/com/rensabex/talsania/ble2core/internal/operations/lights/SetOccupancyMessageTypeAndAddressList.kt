/*
 * Captures a device, destination and MacAddress list, and on invoke writes that list through
 * writeScheduleList, returning the Call it gives.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress

class SetOccupancyMessageTypeAndAddressList(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val list: List<MacAddress>
) :
    (DeviceOperations) -> Call<*> {
    /**
     * An empty list is not rejected here and reaches writeScheduleList as well.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.writeScheduleList(device, destination, list)
    }
}
