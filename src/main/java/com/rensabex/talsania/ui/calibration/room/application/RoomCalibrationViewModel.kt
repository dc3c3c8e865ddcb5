/*
 * Loads the group and sensor named in RoomCalibrationArgs and publishes a Calibrating state. It
 * then loads every listed light, runs daylight calibration on the sensor with those lights, and
 * publishes Calibrated when the chain completes. onClose and onReconfigure only emit events, which
 * RoomCalibrationFragment turns into navigation.
 */
package com.rensabex.talsania.ui.calibration.room.application

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.ext.toCompletable
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.ext.withSchedulers
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.calibration.room.RoomCalibrationArgs
import com.rensabex.talsania.ui.common.toDeviceGroup
import io.reactivex.t
import app.di2.SchedulerSource as AppSchedulers

class RoomCalibrationViewModel(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val args: RoomCalibrationArgs
) : BaseViewModel<CalibrationState, RoomCalibrationEvent>() {

    fun onClose() {
        sendEvent(RoomCalibrationEvent.ExitRequested)
    }

    fun onReconfigure() {
        sendEvent(RoomCalibrationEvent.ReconfigureRequested)
    }

    override fun init() {
        // The sensor lookup runs inside the group's callback, so it receives the loaded group and
        // pairs it with the sensor details.
        talsaNia.newLoadGroup(args.groupId)
            .toSingle()
            .v { group ->
                talsaNia.loadSensorDetails(args.sensorAddress)
                    .toSingle()
                    .C { group to it }
            }
            .D(schedulers.mainThreadScheduler())
            .s { (group, sensor) ->
                val state = currentState ?: CalibrationState()

                // This update sets phase, sensor type and group together, which is what the
                // fragment needs before it configures its toolbar.
                updateState(
                    state.update(
                        CalibrationState.CalibrationPhase.Calibrating,
                        sensor.sensorType,
                        group.toDeviceGroup()
                    )
                )
            }
            .D(schedulers.ioScheduler())
            .w {
                // load every light given in the arguments
                val deviceLookups = args.lightAddresses
                    .map { talsaNia.loadLight(DeviceAddress.parse(it)).toSingle() }

                // Each light address becomes one lookup, so the size passed next equals the number
                // of lookups; the calibration lambda receives the loaded lights.
                t.h(deviceLookups)
                    .q(args.lightAddresses.size)
                    .w { lights ->
                        // calibrate the sensor once all lights are loaded
                        talsaNia.calibrateDaylight(args.sensorAddress, lights)
                            .toCompletable()
                    }
            }
            .withSchedulers(schedulers)
            .execute(
                onComplete = {
                    val state = currentState ?: CalibrationState()

                    updateState(
                        state.update(CalibrationState.CalibrationPhase.Calibrated)
                    )
                }
            )
    }
}
