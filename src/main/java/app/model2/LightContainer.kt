/*
 * Holds one group of lights' summary: name, device count, on state and brightness with its range,
 * plus optional color temperature.
 */
package app.model2

data class LightContainer(
    val name: String,
    val deviceCount: Int,
    val isTurnedOn: Boolean = false,
    val brightnessLevel: Int = 0,
    val brightnessLevelRange: IntRange,
    val colorTemperatureLevel: Int? = null,
    val colorTemperatureRange: IntRange? = null
)
