/*
 * Loads the screen's subtitle into state and passes the apply and done actions through. When the
 * shared view model reports an applied configuration, it posts the navigator's calibration action
 * and then, about one second later, the done event.
 */
package com.rensabex.talsania.ui.configuration.calibration

import calibration.CalibrationActionState
import ui.configuration.di.CalibrationTarget
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel
import app.configuration3.ConfigurationComposition
import kotlinx.coroutines.delay

class CalibrationActionViewModel(
    private val composition: ConfigurationComposition,
    private val shared: ConfigurationShareViewModel,
    private val navigator: CalibrationTarget,
) : BaseViewModel() {

    override fun init() {
        launch {
            // Starts from the existing state when there is one, so only the subtitle is replaced
            // and the other fields are kept.
            val data = currentData as CalibrationActionState? ?: CalibrationActionState()
            val subtitle = composition.subtitle.await()
            setData(data.copy(subtitle = subtitle))
        }
        shared.appliedEvents.observe(lifecycleHelper) {
            postEvent(navigator.calibrationAction)
            // Finish after a short delay.
            launch {
                delay(1000L)
                postEvent(CalibrationActionEvent.DoneEvent)
            }
        }
    }

    fun onDone() {
        postEvent(CalibrationActionEvent.DoneEvent)
    }

    fun applyConfiguration() {
        shared.onApplyConfigurationAction()
    }
}
