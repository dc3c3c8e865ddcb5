package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.data.SensorType

class AddSensorState(
    val state: ChangeAwareState<Selection> = ChangeAwareState(),
    val sensorType: ChangeAwareState<SensorType> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String> = ChangeAwareState()
) : Clearable {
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
        selection: Selection = state.value,
        type: SensorType = sensorType.value,
        text: String = subtitle.value
    ): AddSensorState {
        // The copy reuses the same ChangeAwareState holders, so setting values here also changes
        // them for the original instance.
        return AddSensorState(state, sensorType, subtitle).also {
            it.state.value = selection
            it.sensorType.value = type
            it.subtitle.value = text
        }
    }
}
