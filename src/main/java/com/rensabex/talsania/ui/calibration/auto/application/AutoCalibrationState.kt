/*
 * Lists every phase an automatic calibration can be in. Each phase is a singleton subclass of a
 * sealed class, so a `when` over them can cover all cases without an else branch.
 */
package com.rensabex.talsania.ui.calibration.auto.application

sealed class AutoCalibrationState {
    object IdleState : AutoCalibrationState()
    object StartedState : AutoCalibrationState()
    object RunningState : AutoCalibrationState()
    object PausedState : AutoCalibrationState()
    object FinishedState : AutoCalibrationState()
    object FailedState : AutoCalibrationState()
    object CancelledState : AutoCalibrationState()
    object StoppedState : AutoCalibrationState()
}
