package midetor

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.core.data.SensorType

/**
 * The sensor types a sensor can be added as; an empty list means the group takes no sensors.
 */
class MideTorState(
    val sensorTypes: ChangeAwareState<List<SensorType>> = ChangeAwareState()
) : Clearable {
    override fun clear() = sensorTypes.markDirty()

    /**
     * A state sharing this holder, set to the given types.
     */
    fun withSensorTypes(types: List<SensorType>): MideTorState =
        MideTorState(sensorTypes).also { it.sensorTypes.value = types }
}
