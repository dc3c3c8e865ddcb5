/*
 * Stores a light's brightness and optional colour temperature with creation and update dates. The
 * secondary constructor fixes id to 0 and leaves updatedBy null.
 */
package app.model3

import com.rensabex.talsania.core.data.Light
import java.util.Date

data class LightScene(
    val id: Long = 0,
    val lightLevel: Int,
    val colorTemperatureLevel: ConvertibleValue?,
    val light: Light,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
) {
    constructor(light: Light, brightnessLevel: Int, colorTemperature: ConvertibleValue?, created: Date = Date(), updated: Date = Date()) :
        this(0, brightnessLevel, colorTemperature, light, created, updated)

    /**
     * Built once at construction from the two level fields.
     */
    val levelAndTemperature = Levels(lightLevel, colorTemperatureLevel)
}
