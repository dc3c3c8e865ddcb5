package app.model3

/**
 * A light's first energy report: the energy and burning hours it had counted when it was added, the
 * base later reports are measured from.
 */
data class DeviceSettings(
    val energyReference: Double,
    val burningHoursReference: Double,
) {
    /** The energy reference as the backup's report snapshot reads it. */
    val lowerBound: Double get() = energyReference

    /** The burning hours reference as the backup's report snapshot reads it. */
    val upperBound: Double get() = burningHoursReference
}
