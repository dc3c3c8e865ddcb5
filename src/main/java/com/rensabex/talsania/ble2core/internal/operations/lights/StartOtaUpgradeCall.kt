package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartOtaUpgradeCall(private val device: BluetoothDevice2) :
    (DeviceOperations) -> Call<*> {
    /**
     * Only asks deviceOps to start the OTA upgrade. No other data is sent here.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.startOtaUpgradeCall(device)
    }
}
