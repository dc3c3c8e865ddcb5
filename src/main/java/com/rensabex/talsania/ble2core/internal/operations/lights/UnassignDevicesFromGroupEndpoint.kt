package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class UnassignDevicesFromGroupEndpoint(
    private val device: BluetoothDevice2,
    private val groupDestination: Destination.GroupDestination,
    private val page: Long
) :
    (DeviceOperations) -> Call<*> {
    /**
     * The parameter type admits only group destinations. page is forwarded to unassignDevicesFromGroupEndpoint, whose Long
     * result is non-null.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.unassignDevicesFromGroupEndpoint(device, groupDestination, page)
    }
}
