package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class GetEnergyReportDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
) {
    /**
     * Returns operations.twMinMax for the stored device and unicast destination; the result is
     * not transformed here.
     */
    fun getEnergyReport(operations: DeviceOperations): Call<*> {
        return operations.twMinMax(device, unicast)
    }
}
