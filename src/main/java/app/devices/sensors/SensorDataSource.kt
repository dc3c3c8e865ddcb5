package app.devices.sensors

import app.model3.Sensor
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import kotlinx.coroutines.flow.Flow

/**
 * Where a sensor is added (a group or a zone): its name, and the commissioning of a sensor of a
 * type into it (steps as events, the sensor as the result).
 */
interface SensorDataSource : ObservableNode {
    fun getReadingsFor(sensorType: SensorType): Flow<Outcome<Sensor>>

    val subtitle: Cached<String>
}
