package sensor

import app.model2.Sensor

/** A sensor row's option in the group details: its details, or its removal. */
sealed class SensorOption {
    abstract val value: Sensor

    class SensorSelect(override val value: Sensor) : SensorOption()
    class SensorRemove(override val value: Sensor) : SensorOption()
}
