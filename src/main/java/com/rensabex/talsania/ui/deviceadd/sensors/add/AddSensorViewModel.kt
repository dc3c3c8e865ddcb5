/*
 * Runs the add-sensor screen. onLoad loads the sensor type and subtitle, then collects
 * commissioning outcomes from the injected SensorDataSource and turns them into AddSensorState
 * steps and AddSensorAction events. Known commissioning exceptions go through error-handler
 * plugins to their own actions, and other errors reach the listener. refreshState later turns the
 * current step into the action for leaving the screen.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.errors.ErrorCallbackHandler
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.data.SensorType.Type
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.sdk.utils.DeviceAnnounceNotificationTimeoutException
import com.rensabex.talsania.sdk.utils.SensorCommissioningErrorRecovered
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorState.Selection
import app.devices.sensors.SensorDataSource
import app.model3.Sensor
import kotlinx.coroutines.Job

class AddSensorViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val notificationManager: NotificationCallbacks,
    private val composition: SensorDataSource,
    private val args: Args
) : BaseViewModel() {

    /**
     * Holds the running commissioning collection so that a repeated onLoad can cancel it before it
     * starts another.
     */
    private var sensorJob: Job? = null

    init {
        addObserver(composition)
    }

    private val state: AddSensorState
        get() {
            // Falls back to a new default AddSensorState when no data has been set, so every copy
            // below starts from the last data that was set.
            val data = currentData as AddSensorState?
            return data ?: AddSensorState()
        }

    /**
     * Connects the error handler back to this view model: plain messages become Message actions,
     * and error states go to errorPublisher.
     */
    private val listener: ErrorCallbackHandler = object : ErrorCallbackHandler {
        override fun onMessage(text: ErrorText) {
            sendEvent(AddSensorAction.Message(text))
        }

        override fun reportWith(errorState: ErrorState) {
            errorPublisher.reportWith(errorState)
        }
    }

    /**
     * The parameter shadows the state property, which is why this.state is used. Only the
     * selection changes; the sensor type and subtitle are kept.
     */
    private fun updateStep(state: Selection) {
        setData(this.state.copy(state = state))
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun onLoad() {
        sensorJob?.cancel()
        // Resets the step to Failed before loading, so refreshState maps the screen to Close until
        // commissioning reports progress.
        setData(state.copy(state = Selection.Failed))

        sensorJob = createErrorHandler(listener)
            .addPlugins(
                false,
                InstanceCheckPlugin(DeviceAnnounceNotificationTimeoutException::class.java) {
                    sendEvent(AddSensorAction.Timeout)
                    hideLoading()
                }
            )
            .addPlugins(
                false,
                InstanceCheckPlugin(DeviceAlreadyCommissioned::class.java) {
                    sendEvent(AddSensorAction.AlreadyCommissioned)
                    hideLoading()
                }
            )
            .addPlugins(
                false,
                InstanceCheckPlugin(SensorCommissioningErrorRecovered::class.java) { error ->
                    if (error.recoveredItems.isNotEmpty()) {
                        sendEvent(AddSensorAction.SensorFound(error.recoveredState))
                    } else {
                        onSensorFound(error.recoveredState)
                    }
                }
            )
            .asExceptionHandler()
            .launchWithBlockingLoading {
                val sensorType = talsaNia.loadSensorType(args.typeId)
                // This state is read after the reset above, so it keeps the Failed selection while
                // the type and subtitle are added.
                val withType = state.copy(sensorType = sensorType)
                val withTitle = withType.copy(
                    subtitle = composition.subtitle.await()
                )
                setData(withTitle)
                // STARTING keeps Failed, STARTED only hides loading, and DETECTED sets Ready and
                // clears notifications. Other steps and other outcomes are ignored.
                composition.getReadingsFor(sensorType).collect { outcome ->
                    when (outcome) {
                        is Outcome.Success<*> -> when (outcome.value as ZgpCommissioningStep) {
                            ZgpCommissioningStep.STARTING ->
                                updateStep(Selection.Failed)
                            ZgpCommissioningStep.STARTED ->
                                hideLoading()
                            ZgpCommissioningStep.DETECTED -> {
                                updateStep(Selection.Ready)
                                notificationManager.onClear()
                            }
                            else -> {
                            }
                        }
                        is Outcome.Failure -> onSensorFound(outcome.value as Sensor)
                        else -> {
                        }
                    }
                }
            }
    }

    /**
     * Maps the sensor type to the final step and then emits SensorAdded with the sensor's id. For
     * example, an OCCUPANCY sensor gives Loading, which refreshState then turns into Finish.
     */
    fun onSensorFound(sensor: Sensor) {
        updateStep(
            state = when (sensor.type.value) {
                Type.MULTI -> Selection.Cleared
                Type.OCCUPANCY -> Selection.Loading
                Type.UNKNOWN -> Selection.Unset
            }
        )

        sendEvent(AddSensorAction.SensorAdded(sensor.id))
    }

    fun refreshState() {
        // Reads the current step without falling back to a default state
        when ((currentData as AddSensorState?)?.selection?.value) {
            // Ready gives Done, and the three steps set by onSensorFound give Finish. No data or
            // Failed gives Close.
            Selection.Ready -> sendEvent(AddSensorAction.Done)
            Selection.Cleared,
            Selection.Loading,
            Selection.Unset ->
                sendEvent(AddSensorAction.Finish)
            null,
            Selection.Failed ->
                sendEvent(AddSensorAction.Close)
        }
    }

    /**
     * Holds only the sensor type id, which onLoad passes to loadSensorType.
     */
    data class Args(
        val typeId: Long
    )
}
