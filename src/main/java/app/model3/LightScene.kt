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

    /**
     * Built once at construction; copy runs the constructor again, so it follows changed levels.
     */
    val levelAndTemperature = Levels(lightLevel, colorTemperatureLevel)
}
