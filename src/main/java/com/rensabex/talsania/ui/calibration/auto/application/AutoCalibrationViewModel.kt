package com.rensabex.talsania.ui.calibration.auto.application

import app.calibration.di.CachedCalibrationSource
import com.rensabex.talsania.arch.BaseViewModel
import app.logging.Log2

class AutoCalibrationViewModel(
    private val composition: CachedCalibrationSource
) :
    BaseViewModel() {

    init {
        addObserver(composition)
    }

    override fun onLoad() {
        launch {
            // Show progress with the cached name, then run the calibration
            val targetName = composition.targetName.await()
            setData(
                currentState2.copy(
                    process = CalibrationUiState.CalibrationTarget.NoTarget,
                    subtitle = targetName
                )
            )
            // A failed start is logged and rethrown to launch's error handler, which shows it;
            // NamedTarget is set only once the calibration has started.
            runCatching {
                composition.startCalibration()
            }.onFailure { Log2.e(it, "Start calibration failed") }.getOrThrow()
            setData(
                currentState2.copy(
                    process =
                    CalibrationUiState.CalibrationTarget.NamedTarget(
                        targetName
                    )
                )
            )
        }
    }

    fun onStopClicked() {
        postEvent(AutoCalibrationState.FailedState)
    }

    fun onTryAgainClicked() {
        postEvent(AutoCalibrationState.StoppedState)
    }

    /**
     * Falls back to a default state, so copy() works before any state has been set.
     */
    private val currentState2 get() = currentData as CalibrationUiState? ?: CalibrationUiState()
}
