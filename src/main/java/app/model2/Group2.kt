package app.model2

import app.model3.LocalIdValue
import java.util.Date

/**
 * As a data class, equality compares every field, createdAt included.
 */
data class Group2(
    val id: LocalIdValue,
    val name: String,
    val lightCount: Int,
    val faultyLightCount: Int,
    val isTurnedOn: Boolean,
    val brightnessLevel: Int,
    val maxBrightnessLevel: Int,
    val createdAt: Date,
    ) {
    /** The names the group details screen reads. */
    val deviceCount: Int get() = lightCount
    /** The group's name, as the daylight calibration's subtitle names its target. */
    val subtitle: String get() = name
    val isOn: Boolean get() = isTurnedOn
    val level: Int get() = brightnessLevel
    val levelLimit: Int get() = maxBrightnessLevel
}
