package app.model

/**
 * The `energy_value` and `burning_hours` columns of a light row.
 */
data class EnergyUsage(
    val energyValue: Double,
    val burningHours: Double,
)
