/*
 * Holds two change-aware values for a sensor zone. clear only calls markDirty on each holder and
 * replaces neither, and copy wraps those same holders, so writing values through a copy also
 * changes what the original reports.
 */
package app.sensors.inject

import com.rensabex.talsania.core.data.SensorType
import app.observe.ChangeAwareState
import app.observe.Clearable

class SensorZoneState(
    val isAddToZoneButtonEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val sensorType: ChangeAwareState<SensorType> = ChangeAwareState(),
) : Clearable {
    override fun clear() {
        isAddToZoneButtonEnabled.markDirty()
        sensorType.markDirty()
    }

    // The copy shares the state holders of this instance and only updates their values.
    fun copy(
        isAddToZoneButtonEnabled: Boolean? = this.isAddToZoneButtonEnabled.value,
        sensorType: SensorType? = this.sensorType.value,
    ): SensorZoneState = SensorZoneState(
        isAddToZoneButtonEnabled = this.isAddToZoneButtonEnabled,
        sensorType = this.sensorType,
    ).also {
        // Null arguments are written through as null.
        it.isAddToZoneButtonEnabled.value = isAddToZoneButtonEnabled
        it.sensorType.value = sensorType
    }
}
