/*
 * Sealed state hierarchy for daylight calibration, with one Initial object state.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

sealed class CalibrationState {
    object Initial : CalibrationState()
}
