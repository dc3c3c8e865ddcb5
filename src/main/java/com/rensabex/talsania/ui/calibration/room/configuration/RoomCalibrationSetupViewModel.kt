/*
 * Drives the setup screen from the calibration arguments. On init it loads the sensor, sets state
 * brightness and percentage to 40, and sets the group's brightness to 40. Task levels sent by the
 * fragment pass through a PublishSubject, are written to every device address, and are then stored
 * back as state brightness. init must run before onTaskLevelChanged, since a PublishSubject drops
 * values sent before subscription.
 */
package com.rensabex.talsania.ui.calibration.room.configuration

import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.ble.BleDevice
import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ext.toRxJava
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.calibration.room.RoomCalibrationArgs
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RoomCalibrationSetupViewModel(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val args: RoomCalibrationArgs
) : BaseViewModel<RoomCalibrationSetupState, RoomCalibrationSetupEvent>() {

    private val taskLevelSubject = PublishSubject.create<Int>()

    fun onNextClicked() {
        emit(
            RoomCalibrationSetupEvent.NavigateToCalibrationApplication(
                args.sensorId,
                args.groupId,
                args.deviceAddresses.toTypedArray()
            ))
    }

    fun onTaskLevelChanged(taskLevel: Int) {
        taskLevelSubject.f(taskLevel)
    }

    override fun init() {
        // The sensor type from the loaded pair goes into state before the group brightness call is
        // made, and that call's result is ignored.
        talsaNia.newLoadSensor(args.sensorId).toRxJava()
            .D(schedulers.ioScheduler())
            .s { (_, sensorType) ->
                state = (state ?: RoomCalibrationSetupState())
                    .copy(brightness = 40, sensorType = sensorType, percentage = 40)
            }
            .D(schedulers.mainThreadScheduler())
            .flatMap {
                talsaNia.setGroupBrightness(args.groupId, 40).toRxJava()
            }
            .scheduleOnIo(schedulers)
            .subscribeSingle {
                // Do nothing
            }

        // For example, with two device addresses and a level of 60, two setDeviceBrightness
        // completables are built and combined. Only after they complete does 60 become the state
        // brightness, which the fragment shows on its 0 to 100 slider.
        taskLevelSubject
            .q(500L, TimeUnit.MILLISECONDS, schedulers.mainThreadScheduler())
            .M { taskLevel ->

                val setTasklevelObservable = args.deviceAddresses.map { deviceAddress ->
                    talsaNia.setDeviceBrightness(
                        BleDevice(DeviceAddress.fromString(deviceAddress)),
                        taskLevel
                    ).toRxJava().A()
                }.let {
                    Completable.s(*it.toTypedArray())
                }

                setTasklevelObservable.andThen(
                    Single.just(taskLevel)
                )
            }.scheduleOnIo(schedulers)
            .subscribeObservable { brightness ->
                state = (state ?: RoomCalibrationSetupState()).copy(brightness = brightness)
            }
    }
}
