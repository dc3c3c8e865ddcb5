package com.rensabex.talsania.ui.calibration.daylight.application

import app.calibration.DaylightCalibrationArgs
import com.rensabex.talsania.arch.BaseViewModel
import app.logging.Log2

class DaylightCalibrationViewModel(
    private val composition: SensorCalibrationComposition,
    args: DaylightCalibrationArgs,
) : BaseViewModel<DaylightCalibrationState, DaylightCalibrationEvent>() {

    // Latest posted state, or the default state when nothing was posted yet.
    private val currentData: DaylightCalibrationState
        get() = data ?: DaylightCalibrationState()

    init {
        addObserver(composition)
    }

    override fun onLoad() {
        launch {
            // The subtitle is awaited first, so even the first posted state already carries it.
            val subtitle = composition.cached.await()
            // Positional arguments must follow the state's constructor order: process, sensor
            // type, subtitle.
            postData(
                currentData.copy(
                    DaylightCalibrationState.Process.NoTarget,
                    composition.sensor.await().type,
                    subtitle
                )
            )

            // A failed calibration is only logged, so the state still moves on to NamedTarget.
            runCatching { composition.execute() }
                .onFailure { Log2.e(it, "Start calibration failed") }

            postData(currentData.copy(process = DaylightCalibrationState.Process.NamedTarget(subtitle)))
        }
    }

    fun onStartCalibration() = postEvent(DaylightCalibrationEvent.Initial)
}
