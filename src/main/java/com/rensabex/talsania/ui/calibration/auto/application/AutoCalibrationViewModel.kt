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
            // A failed fetch is only logged. NamedTarget is still set afterwards, so the UI moves
            // on either way.
            runCatching {
                composition.startCalibration()
            }.onFailure { Log2.e(it, "Start calibration failed") }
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
