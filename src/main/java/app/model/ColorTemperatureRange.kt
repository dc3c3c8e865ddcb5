package app.model

/**
 * The `color_temperature_min` and `color_temperature_max` columns of a light row.
 */
data class ColorTemperatureRange(
    val min: Double,
    val max: Double,
)
