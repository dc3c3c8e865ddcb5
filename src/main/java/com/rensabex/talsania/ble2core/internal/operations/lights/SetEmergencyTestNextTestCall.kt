package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class SetEmergencyTestNextTestCall(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val type: EmergencyTestType,
    private val parameter: EmergencyTestParameter
) :
    (DeviceOperations) -> Call<*> {
    /**
     * Returns the nested Call exactly as setNextEmergencyTest gives it. Nothing here unwraps the
     * inner Call<Unit>, so callers deal with both levels.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.setNextEmergencyTest(device, destination, type, parameter)
    }
}
