/*
 * Holds the calibration screen's target and subtitle in change-aware holders. Because `copy`
 * reuses those holders, the original and every copy read and write the same values.
 */
package com.rensabex.talsania.ui.calibration.auto.application

import app.observe.ChangeAwareState
import app.observe.Clearable

class CalibrationUiState(
    val process: ChangeAwareState<CalibrationTarget> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String> = ChangeAwareState()
) : Clearable {

    /**
     * Leaves both values unchanged and only marks each holder dirty.
     */
    override fun reset() {
        process.markDirty()
        subtitle.markDirty()
    }

    // The copy shares the state holders with this instance and updates their values.
    fun copy(
        process: CalibrationTarget = this.process.value,
        subtitle: String = this.subtitle.value
    ): CalibrationUiState {
        return CalibrationUiState(
            this.process,
            this.subtitle
        ).apply {
            // The holders are shared, so these assignments also change the receiver's values. With
            // default arguments, the current values are written back as they are.
            this.process.value = process
            this.subtitle.value = subtitle
        }
    }


    /**
     * A target is either named, carrying its display name, or `NoTarget`.
     */
    sealed class CalibrationTarget{
        class NamedTarget(val calibrationTargetName:String): CalibrationTarget()
        object NoTarget: CalibrationTarget()
    }
}
