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
    )
