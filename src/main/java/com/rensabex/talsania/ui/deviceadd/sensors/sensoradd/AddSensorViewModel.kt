/*
 * Runs sensor commissioning for the add-sensor screen and turns its progress into AddSensorState
 * updates and AddSensorEvent values. init checks that the shared activity view model has a
 * network, publishes Starting, then feeds the subtitle stream and the chosen sensor type into
 * composition.commission, with a timeout taken from AppConfig in milliseconds. Progress arrives as
 * Either values: Left carries ZgpCommissioningStep values that map to statuses, and Right carries
 * the added sensor. Each state is built by copying the latest one, so subtitle and type survive
 * later status-only updates.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensoradd

import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.app.AppConfig
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.effects.notification.NotificationManager
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.Either
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ext.subscribeWithCallbacks
import com.rensabex.talsania.sdk.utils.DeviceAlreadyInGroup
import com.rensabex.talsania.sdk.utils.DeviceAlreadyInZone
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivityViewModel
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class AddSensorViewModel(
    private val schedulers: AppSchedulers,
    private val notificationManager: NotificationManager,
    private val shared: AddSensorActivityViewModel,
    private val composition: AddSensorComposition
) : BaseViewModel<AddSensorState, AddSensorEvent>() {

    private var subscription: Completable? = null

    /**
     * When latestState() yields null before anything has been published, copies start from a
     * default AddSensorState().
     */
    private fun currentStateOrDefault() = latestState() ?: AddSensorState()

    private fun updateStatus(status: AddSensorState.Status) {
        publishState(currentStateOrDefault().copy(status = status))
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.subscribeWithCallbacks({}, {}, {})
    }

    override fun init() {
        // shared.state is read once per init; the sensor type chosen after the sensor is added
        // comes from this snapshot, not from later shared updates.
        val state = shared.state
        // Either networkId or network is enough; the exception is thrown only when both are null.
        if (state.networkId == null && state.network == null) {
            throw AddSensorActivityViewModel.NullNetworkException()
        }
        disposables().d()

        publishState(currentStateOrDefault().copy(status = AddSensorState.Status.Starting))

        composition.subtitle.D(schedulers.mainThreadScheduler()).C {
            // Throws IllegalArgumentException if the shared state holds no sensor type.
            val sensorType = requireNotNull(state.sensorType)
            // Type and subtitle are published together, so the fragment sets both toolbar title
            // and subtitle from one state.
            publishState(currentStateOrDefault().copy(type = sensorType.type, subtitle = it))
            sensorType
        }.D(schedulers.ioScheduler()).x {
            // commission receives the SensorType returned by the previous step.
            composition.commission(it)
        }.t0(AppConfig.commissioningTimeout(), TimeUnit.MILLISECONDS, schedulers.ioScheduler())
            .scheduleOnIo(schedulers)
            .observe(
                disposables(),
                errorHandler().apply {
                    intercept {
                        Timber.d(it)
                        // Every error is logged, then DeviceAlreadyInGroup maps to AlreadyInGroup,
                        // DeviceAlreadyInZone to AlreadyInZone, and anything else, including the
                        // timeout, to Error, whose dialog offers retry.
                        when (it) {
                            is DeviceAlreadyInGroup -> sendEvent(AddSensorEvent.AlreadyInGroup)
                            is DeviceAlreadyInZone -> sendEvent(AddSensorEvent.AlreadyInZone)
                            else -> sendEvent(AddSensorEvent.Error)
                        }
                        null
                    }
                },
                onNext = {
                    when (it) {
                        is Either.Left -> {
                            // Only STARTING and DETECTED change the status; any other step is
                            // ignored.
                            when (it.value) {
                                ZgpCommissioningStep.STARTING -> updateStatus(AddSensorState.Status.Starting)
                                ZgpCommissioningStep.DETECTED -> {
                                    updateStatus(AddSensorState.Status.Detected)
                                    notificationManager.notifyUser()
                                }
                                else -> {
                                    // Ignore.
                                }
                            }
                        }
                        is Either.Right -> {
                            val sensorDetected = it.value
                            // The new sensor id is written to the shared view model before the
                            // status and the SensorAdded event go out.
                            shared.setState(sensorId = sensorDetected.id)

                            // For example, MULTI gives MultiSensorAdded, while UNKNOWN or a
                            // missing type gives UnknownSensorAdded, which makes the fragment
                            // finish the activity at once.
                            val status = when (state.sensorType?.type) {
                                SensorType.Type.MULTI -> AddSensorState.Status.MultiSensorAdded
                                SensorType.Type.OCCUPANCY -> AddSensorState.Status.OccupancySensorAdded
                                SensorType.Type.UNKNOWN,
                                null -> AddSensorState.Status.UnknownSensorAdded
                            }

                            updateStatus(status)
                            // Sent after the status update for every sensor type, including
                            // unknown ones.
                            sendEvent(AddSensorEvent.SensorAdded)
                        }
                    }
                }
            )
    }
}
