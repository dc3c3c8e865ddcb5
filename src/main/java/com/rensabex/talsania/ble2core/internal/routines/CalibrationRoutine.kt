/*
 * Runs calibration sequences on BLE devices through CwpCommands, executing each step synchronously
 * in order. newAutoCalibrationCall, wrapped by callOn, can prepare the sensor and dim level first.
 * It then starts or reads an auto calibration, reads the sensor value and applies settings,
 * tracking its calls in a CallRegistry that is closed on exit. newCalibrationCall starts daylight
 * calibration on several addresses at once and merges their outcomes. It then accepts them,
 * rethrows a mapped error, or copies setpoints from a successful device onto devices that reported
 * detected illumination. The private helpers choose the command and the wait time by
 * AutoCalibrationType.
 */
package com.rensabex.talsania.ble2core.internal.routines

import com.rensabex.talsania.atomble.NotificationCallMerge
import com.rensabex.talsania.atomble.OperationRunner
import com.rensabex.talsania.atomble.map
import com.rensabex.talsania.ble2core.bridge.BridgeCall
import com.rensabex.talsania.ble2core.bridge.bridge
import com.rensabex.talsania.ble2core.internal.DaylightCalibrationError as BleDaylightCalibrationError
import com.rensabex.talsania.ble2core.internal.DaylightCalibrationErrorReason
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.NotificationMergePolicy
import com.rensabex.talsania.ble2core.internal.operations.CwpCommands
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.AutoCalibrationType
import com.rensabex.talsania.core.ble.CalibrationData
import com.rensabex.talsania.core.data.DaylightCalibrationError
import com.rensabex.talsania.core.data.DaylightCalibrationException
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.core.ext.executeNow
import com.rensabex.talsania.obdazo.BleDevice
import java.util.concurrent.TimeUnit

/**
 * Holds no state besides the injected command set; each call builds its own registry or merge.
 */
internal class CalibrationRoutine(
    private val calls: CwpCommands
) : CalibrationOperations {

    override fun newAutoCalibrationCall(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        data: CalibrationData,
        destination: Destination
    ): ApiCall<Int> = callOn {
        // The sensor value is always read from this short address, whatever destination the
        // calibration itself targets.
        val shortDestination = Destination.DestinationType(shortAddress)
        val localDestination = Destination.Local()
        // Only whether a sensor configuration is present matters here: when it is non-null, a
        // fixed ZCL command goes to the local destination, and the configuration's contents are
        // not used.
        data.sensorConfiguration?.let {
            calls.sendZclCommand(
                device,
                localDestination,
                "[Zcl,S,S=0x%s.64,0x0300,01020AFA000A00,144]"
            ).execute()
        }
        // For a broadcast, the dim level from data is written locally before calibration starts.
        if (destination is Destination.Broadcast) {
            calls.writeDimming(
                device = device,
                destination = localDestination,
                level = data.dimLevel
            ).execute()
        }
        // Each call started below is registered here so the finally block can close them together,
        // whether the sequence completes or throws.
        val requestBag = CallRegistry()
        try {
            // A DestinationType target is told to start calibration directly. Local and Broadcast
            // targets instead read the calibration attribute and then wait the fixed time for the
            // type.
            when (destination) {
                is Destination.DestinationType -> {
                    startCalibrationCall(device, destination, data.type).apply {
                        trackCall(requestBag)
                    }.executeNow().execute()
                }
                is Destination.Local,
                is Destination.Broadcast -> {
                    startCalibrationRead(device, destination, data.type).apply {
                        trackCall(requestBag)
                    }.execute()
                    waitForCalibration(data.type)
                }
            }
            // This read happens only after calibration was started or waited for, and its toInt()
            // becomes the Int result of the call.
            val sensor = calls.readSensorValue(device, shortDestination).apply {
                trackCall(requestBag)
            }.execute()
            // Settings go to the original destination, not to the short address used for the
            // sensor read.
            calls.applyCalibrationSettings(device, destination, data.settings).apply {
                trackCall(requestBag)
            }.execute()
            sensor.toInt()
        } finally {
            requestBag.close()
        }
    }

    override fun newCalibrationCall(
        device: BleDevice,
        shortAddresses: Array<ShortNwkAddress>
    ): BridgeCall<Unit> {
        // There is one daylight calibration call per address, in the same order, so the later
        // index lookups treat result i as belonging to shortAddresses[i].
        val calls = shortAddresses
            .map {
                this@CalibrationRoutine.calls.startDaylightCalibration(device, Destination.DestinationType(it))
            }
            .toTypedArray()
        return NotificationCallMerge(calls, NotificationMergePolicy)
            .map { results ->
                val failure = results.filter { c -> c.isFailure }
                if (failure.isEmpty()) {
                    // No errors, continue
                    return@map
                }
                val success = results.filter { c -> c.isSuccess }
                if (success.isEmpty()) {
                    // No successful result to take setpoints from
                    throw failure.first().error()
                }
                // The first success supplies the setpoints; for example, with results [fail, ok,
                // ok] they are read from shortAddresses[1].
                val successAddress = shortAddresses[results.indexOfFirst { c -> c.isSuccess }]
                val successDestination = Destination.DestinationType(successAddress)
                // Both reads are lazy, so they run only if a failure reports
                // ILLUMINATION_DETECTED, and at most once even when several devices need the copy.
                val currentSetpoint = lazy {
                    this@CalibrationRoutine.calls.readCurrentSetpoint(device, successDestination).execute()
                }
                val calibratedSetpoint = lazy {
                    this@CalibrationRoutine.calls.readCalibratedSetpoint(device, successDestination).execute()
                }
                // Failures are handled in order, and the first mapped reason other than
                // ILLUMINATION_DETECTED throws. Devices whose failures come after it receive no
                // setpoint copy.
                failure.forEach { result ->
                    when (val error = result.error()) {
                        is BleDaylightCalibrationError -> {
                            val errorCode = error.reason
                            when (errorCode) {
                                DaylightCalibrationErrorReason.CANCELLED -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.CANCELLED)
                                }
                                DaylightCalibrationErrorReason.DIM_LEVEL_CHANGED -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.DIM_LEVEL_CHANGED)
                                }
                                DaylightCalibrationErrorReason.DAYLIGHT_REGULATION_ENABLED -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.DAYLIGHT_REGULATION_ENABLED)
                                }
                                DaylightCalibrationErrorReason.ILLUMINATION_DETECTED -> {
                                    // Copy the setpoints of a successfully calibrated device
                                    val current = currentSetpoint.value
                                    val calibrated = calibratedSetpoint.value
                                    // The failed result's position maps it back to its own
                                    // address.
                                    val address = shortAddresses[results.indexOf(result)]
                                    applySetpoints(
                                        device,
                                        Destination.DestinationType(address),
                                        current,
                                        calibrated
                                    )
                                }
                                DaylightCalibrationErrorReason.BAD_MEASUREMENT -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.BAD_MEASUREMENT)
                                }
                                DaylightCalibrationErrorReason.UNKNOWN -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.UNKNOWN)
                                }
                                DaylightCalibrationErrorReason.TOO_MUCH_VARIATION_IN_MEASUREMENTS -> {
                                    throw DaylightCalibrationException(DaylightCalibrationError.TOO_MUCH_VARIATION_IN_MEASUREMENTS)
                                }
                                else -> Unit
                            }
                        }
                        else -> throw error
                    }
                }
            }
            .bridge()
    }

    /**
     * The value passed for each type matches the wait in waitForCalibration: 305 for CURRENT and
     * 50 for CALIBRATED.
     */
    private fun startCalibrationCall(
        device: BleDevice,
        destination: Destination.DestinationType,
        type: AutoCalibrationType
    ) : ApiCall<Unit> = when (type) {
        AutoCalibrationType.CURRENT -> {
            calls.startCurrentAutoCalibration(
                device,
                destination,
                305L.toInt()
            )
        }
        AutoCalibrationType.CALIBRATED -> {
            calls.startCalibratedAutoCalibration(
                device,
                destination,
                50L.toInt()
            )
        }
    }

    /**
     * This is the read variant used for Local and Broadcast destinations; the caller does not
     * inspect the returned bytes.
     */
    private fun startCalibrationRead(
        device: BleDevice,
        destination: Destination,
        type: AutoCalibrationType
    ) : ApiCall<ByteArray> = when (type) {
        AutoCalibrationType.CURRENT -> {
            calls.readCurrentAutoCalibration(device, destination)
        }
        AutoCalibrationType.CALIBRATED -> {
            calls.readCalibratedAutoCalibration(device, destination)
        }
    }

    /**
     * Writes the current setpoint first, then the calibrated one, each synchronously. The minimum
     * parameter receives the current setpoint value.
     */
    private fun applySetpoints(
        device: BleDevice,
        destination: Destination,
        minimum: String,
        setpoint: String
    ) {
        calls.writeCurrentSetpoint(
            device,
            destination,
            minimum
        ).execute()
        calls.writeCalibratedSetpoint(
            device,
            destination,
            setpoint
        ).execute()
    }

    /**
     * Waits by executing a scheduled no-op, for example 305 seconds for CURRENT and 50 seconds for
     * CALIBRATED.
     */
    private fun waitForCalibration(type: AutoCalibrationType) {
        val time = when (type) {
            AutoCalibrationType.CALIBRATED -> 50L
            AutoCalibrationType.CURRENT -> 305L
        }
        OperationRunner
            .schedule(Unit, time, TimeUnit.SECONDS)
            .execute()
    }
}
