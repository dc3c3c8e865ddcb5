/*
 * Bundles the change-aware holders for a calibration's target, sensor type and subtitle. Copies
 * made by update keep pointing at the same holders, so anyone observing them sees values written
 * through any copy, and reset marks all three dirty.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import com.rensabex.talsania.core.data.SensorType
import app.observe.ChangeAwareState
import app.observe.Clearable

class CalibrationUiState(
    val process: ChangeAwareState<CalibrationTarget?> = ChangeAwareState(),
    val sensorType: ChangeAwareState<SensorType?> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String?> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        process.markDirty()
        sensorType.markDirty()
        subtitle.markDirty()
    }

    // The new state shares the same holders; each of them receives the given value.
    fun update(
        process: CalibrationTarget? = this.process.value,
        sensorType: SensorType? = this.sensorType.value,
        subtitle: String? = this.subtitle.value
    ) = CalibrationUiState(this.process, this.sensorType, this.subtitle).also {
            // The defaults are the holders' current values, so an omitted argument writes its own
            // value back.
            it.process.apply { setValue(process) }
            it.sensorType.apply { setValue(sensorType) }
            it.subtitle.apply { setValue(subtitle) }
        }

    /**
     * NoTarget is a singleton for the case with no target, and NamedTarget carries the target's
     * name as a string.
     */
    sealed class CalibrationTarget {
        object NoTarget : CalibrationTarget()
        class NamedTarget(val calibrationTargetName: String) : CalibrationTarget()
    }
}
