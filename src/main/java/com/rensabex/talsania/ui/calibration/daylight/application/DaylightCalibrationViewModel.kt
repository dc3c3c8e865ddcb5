/*
 * Runs the daylight calibration screen. On load it posts a state with no target, the sensor type
 * and the subtitle, all taken from the composition. It then runs the composition and posts a named
 * target built from the same subtitle. The composition is added as an observer at construction,
 * and a finish click posts the Initial calibration event.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import app.calibration.DaylightCalibrationArgs
import com.rensabex.talsania.arch.BaseViewModel
import app.logging.Log2

class DaylightCalibrationViewModel(
    private val composition: SensorCalibrationComposition,
    args: DaylightCalibrationArgs,
) : BaseViewModel() {

    // Latest posted state, or the default state when nothing was posted yet.
    private val currentState: CalibrationUiState
        get() = currentData as CalibrationUiState? ?: CalibrationUiState()

    init {
        addObserver(composition)
    }

    override fun onLoad() {
        launch {
            // The subtitle is awaited once, before either post, so both states show the same
            // value.
            val subtitle = composition.subtitle.await()
            postData(
                currentState.update(
                    CalibrationUiState.CalibrationTarget.NoTarget,
                    composition.sensor.await().type,
                    subtitle
                )
            )

            // A failed run is only logged, so the named-target state below is still posted.
            runCatching { composition.execute() }
                .onFailure { Log2.e(it, "Start calibration failed") }

            postData(currentState.update(process = CalibrationUiState.CalibrationTarget.NamedTarget(subtitle)))
        }
    }

    fun onFinishClicked() = postEvent(CalibrationState.Initial)
}
