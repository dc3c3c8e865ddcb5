package app.sensor

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.data.SensorType

class SensorTypeState(
    val sensorType: ChangeAwareState<SensorType?> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        sensorType.markDirty()
    }

    /*
     * Creates a copy of this state with new [SensorType] value.
     *
     * @param type The new [SensorType] property value.
     * @return The new state object.
     */
    fun withSensorType(type: SensorType?): SensorTypeState {
        // The copy shares this state's holder, so assigning the type below also updates this
        // state.
        val state = SensorTypeState(sensorType)

        state.sensorType.value = type
        return state
    }
}
