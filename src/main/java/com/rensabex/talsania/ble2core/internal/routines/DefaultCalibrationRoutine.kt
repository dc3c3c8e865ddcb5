/*
 * Runs an auto-calibration sequence for a device and returns the measured light level as an Int.
 * Group preparation commands come first. The start command and the wait depend on whether the
 * destination is unicast or a group. The light level is then always read back from the device's
 * own short address, and the calibration is saved to the original destination. Every call made
 * during the calibration phase is registered with one CallRegistry. That registry cancels them all
 * when the block ends, whether it succeeds or throws.
 */
package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.BluetoothDevice2
import app.connection.factory.ConnectionCreator
import app.core.model.AutoCalibrationData
import app.device.api.DeviceOperations
import app.model3.Hexadecimal
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.ble.AutoCalibrationType
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.trackCall
import kotlin.time.Duration.Companion.milliseconds

class DefaultCalibrationRoutine(
    private val calls: DeviceOperations
) : ConnectionCreator {

    override fun create(
        device: BluetoothDevice2, shortAddress: Hexadecimal, data: AutoCalibrationData, destination: Destination
    ): Call<Int> =
        callOn {
            // The light reading always targets this unicast address, even when calibration was
            // started for a group.
            val unicastDestination = Destination.Unicast(shortAddress)
            val groupDestination = Destination.GroupDestination.AllGroups()

            // The command goes to all groups only when colour temperature constraints are present.
            if(data.colorTemperatureConstraints != null) {
                with(calls) {
                    sendConfigurationCommand(
                        device,
                        groupDestination,
                        "[Zcl,S,S=0x%s.64,0x0300,01020AFA000A00,144]"
                    ).execute()
                }
            }

            // When calibrating a specific group, all groups are first switched on at the
            // brightness level set for non-calibrating devices.
            if (destination is Destination.GroupDestination.Specific) {
                calls.turnOnAndMoveToLevel(device,
                    groupDestination,
                    data.nonCalibratingDevicesBrightnessLevel
                ).execute()
            }

            val proxy = CallRegistry()
            try {
                when {
                    destination is Destination.Unicast -> {
                        startUnicastCalibration(
                            device = device,
                            destination = destination,
                            type = data.type,
                            timeoutMs = data.calibrationTimeout.inWholeMilliseconds
                        )
                            .trackCall(proxy)
                            .onErrorReturnNull()
                            .execute()
                    }

                    destination is Destination.GroupDestination.AllGroups || destination is Destination.GroupDestination.Specific -> {
                        // Group starts carry no timeout of their own, so the routine then sleeps
                        // for the full calibration timeout; a unicast start passes the timeout to
                        // the call instead.
                        startCalibration(device, destination, data.type)
                            .trackCall(proxy)
                            .execute()
                        awaitCalibration(data.calibrationTimeout.inWholeMilliseconds)
                    }
                    // Broadcast throws inside try, so the finally still cancels every tracked
                    // call.
                    destination is Destination.Broadcast ->
                        throw UnsupportedOperationException("Autocalibration is not supported for broadcast destination")
                }
                val brightnessLevel = calls.readAutoCalibrationLight(device, unicastDestination)
                    .trackCall(proxy).execute() as Number

                calls.saveAutoCalibration(device, destination, data.ecoOnLevel).trackCall(proxy).execute()
                // The save runs before this value is returned, so a failed save discards the
                // reading.
                brightnessLevel.toInt()
            } finally {
                proxy.cancelAll()
            }
        }

    private fun startUnicastCalibration(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        type: AutoCalibrationType,
        timeoutMs: Long
    ): Call<*> = when(type) {
        // Each calibration type selects a different DeviceOperations call, which receives the
        // unicast timeout.
        AutoCalibrationType.WITH_MULTI_SENSOR -> calls.deleteEntry(device, destination, timeoutMs)
        AutoCalibrationType.WITHOUT_MULTI_SENSOR -> calls.readRecordAt(device, destination, timeoutMs)
    }

    private fun startCalibration(
        device: BluetoothDevice2,
        destination: Destination,
        type: AutoCalibrationType
    ): Call<*> = when(type) {
        AutoCalibrationType.WITH_MULTI_SENSOR -> calls.startFsm(device, destination)
        AutoCalibrationType.WITHOUT_MULTI_SENSOR -> calls.readVersionInfo(device, destination)
    }

    // Blocks until the calibration timeout has elapsed
    private fun awaitCalibration(timeoutMs: Long) {
        Mock.mockDelayedValue(Unit, timeoutMs.milliseconds).execute()
    }
}
