/*
 * Programs an emergency-test schedule into a device or group. It maps the schedule's test type to
 * the operations enum. It then sends two setNextEmergencyTest commands with the same type: first
 * the next test time, then the test interval. For any non-unicast destination, each command is
 * followed by a handshakeTimeout pause. The returned Call therefore completes only after the
 * second pause.
 */
package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.BluetoothDevice2
import app.connection.factory.ConnectionWrapperFactory
import app.device.api.DeviceOperations
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay

class DefaultEmergencyTestSchedulingRoutine(
    private val calls: DeviceOperations
) : ConnectionWrapperFactory {

    override fun create(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestSchedule: EmergencyTestSchedule
    ): Call<Unit> = callOn {
        // The when over EmergencyTestType2 has no else, so the mapping covers exactly the function
        // and duration subtypes.
        val testType = when (emergencyTestSchedule.testType) {
            is EmergencyTestType2.EmergencyFunction -> EmergencyTestType.FUNCTION
            is EmergencyTestType2.EmergencyDuration -> EmergencyTestType.DURATION
        }
        val timeParameter = EmergencyTestParameter.TimeParameter(emergencyTestSchedule.nextTestTime)
        val intervalParameter = EmergencyTestParameter.IntervalParameter(
            emergencyTestSchedule.testInterval.value.toByte()
        )
        with(calls) {
            setNextEmergencyTest(
                device, destination, testType, timeParameter
            ).execute()
            // Unicast commands go back-to-back; group and broadcast commands each wait
            // handshakeTimeout before the next step.
            if (destination !is Destination.Unicast) {
                delay(TimeoutConfig.handshakeTimeout).execute()
            }
            setNextEmergencyTest(
                device, destination, testType, intervalParameter
            ).execute()
            if (destination !is Destination.Unicast) {
                delay(TimeoutConfig.handshakeTimeout).execute()
            }
        }
    }
}
