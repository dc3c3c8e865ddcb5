package options

import app.model2.Sensor
import com.rensabex.talsania.core.data.Group
import sensor.SensorOption

/**
 * A sensor row's options in the group details: its details, and its removal while the group read
 * for the options still holds the sensor.
 */
fun createSensorOptions(sensor: Sensor, group: Group): List<SensorOption> =
    listOfNotNull(
        SensorOption.SensorSelect(sensor),
        SensorOption.SensorRemove(sensor).takeIf { group.totalSensors.any { it.id == sensor.id } }
    )
