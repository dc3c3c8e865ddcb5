package app.model3

/**
 * A light's first energy report: the energy and burning hours it had counted when it was added, the
 * base later reports are measured from.
 */
data class DeviceSettings(
    val energyReference: Double,
    val burningHoursReference: Double,
)
