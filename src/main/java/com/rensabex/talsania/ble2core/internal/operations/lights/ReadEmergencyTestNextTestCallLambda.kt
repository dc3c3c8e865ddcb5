package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Destination is restricted to Unicast, so scheduling targets a single node. The test type and
 * component type are forwarded unchanged and in this order, so their meaning comes from
 * readEmergencyTestNextTest.
 */
class ReadEmergencyTestNextTestCallLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination.Unicast,
    private val testType: EmergencyTestType,
    private val componentType: EmergencyTestScheduleComponentType
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) =
        ops.readEmergencyTestNextTest(device, destination, testType, componentType)
}
