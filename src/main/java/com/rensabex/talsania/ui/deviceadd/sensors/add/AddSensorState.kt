package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.data.SensorType

class AddSensorState(
    val state: ChangeAwareState<Selection> = ChangeAwareState(),
    val sensorType: ChangeAwareState<SensorType> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String> = ChangeAwareState()
) : Clearable {
    /**
     * The step the screen is at, under the name the view model reads it.
     */
    val selection: ChangeAwareState<Selection>
        get() = state

    sealed class Selection {
        object Unset : Selection()
        object Loading : Selection()
        object Ready : Selection()
        object Failed : Selection()
        object Cleared : Selection()
    }

    /**
     * Only marks each holder dirty. No value is reset.
     */
    override fun clear() {
        state.markDirty()
        sensorType.markDirty()
        subtitle.markDirty()
    }

    fun copy(
        state: Selection? = this.state.value,
        sensorType: SensorType? = this.sensorType.value,
        subtitle: String? = this.subtitle.value
    ): AddSensorState {
        // A holder not set yet stays empty (null).
        // The copy reuses the same ChangeAwareState holders, so setting values here also changes
        // them for the original instance.
        return AddSensorState(this.state, this.sensorType, this.subtitle).also {
            it.state.value = state
            it.sensorType.value = sensorType
            it.subtitle.value = subtitle
        }
    }
}
