package app.model2

import app.model3.DeviceId
import com.rensabex.talsania.ui.models.ZoneType

/**
 * totalCount defaults to the sum of the four counts, e.g. 3+1+2+0=6. A value passed explicitly is
 * not checked against them.
 */
data class ZoneSummary(
    val id: DeviceId,
    val name: String?,
    val lightCount: Int,
    val switchCount: Int,
    val sensorCount: Int,
    val gatewayCount: Int,
    val totalCount: Int = lightCount + switchCount + sensorCount + gatewayCount,
    val type: ZoneType,
    val isTurnedOn: Boolean,
    val brightnessLevel: Int,
    val maxBrightnessLevel: Int,
    val isControllable: Boolean,
) {
    /** The zone's name, as the daylight calibration's subtitle names its target. */
    val subtitle: String? get() = name

    /** The level the zone's lights are at, as the zone's scene composition reads it. */
    val level: Int get() = brightnessLevel

    override fun toString(): String =
        "Zone(id=$id, name=$name, lightCount=$lightCount, switchCount=$switchCount, sensorCount=$sensorCount, " +
            "gatewayCount=$gatewayCount, totalCount=$totalCount, type=$type, isTurnedOn=$isTurnedOn, " +
            "brightnessLevel=$brightnessLevel, maxBrightnessLevel=$maxBrightnessLevel, isControllable=$isControllable)"
}
