package app.model

/**
 * The `dimming_level_min` and `dimming_level_max` columns of a light row.
 */
data class DimmingRange(
    val min: Int,
    val max: Int,
)
