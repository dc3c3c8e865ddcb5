package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import app.ble.device.BluetoothDevice2

class UnassignFromGroupEndpoint(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
    private val groupId: Long,
    private val endpoint: Endpoint
) :
    (DeviceOperations) -> Call<*> {
    /**
     * The parameter type admits only a unicast destination. groupId and endpoint go to
     * unassignFromGroupEndpoint unchanged, and its nullable Long result is returned directly.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.unassignFromGroupEndpoint(device, unicast, groupId, endpoint)
    }
}
