package app.model3

// reserved capabilties are undefined
data class LightCapabilities @JvmOverloads constructor(
    val isDimmable: Boolean = false,
    val isTunableWhite: Boolean = false,
    val isEmergency: Boolean = false,
    val isUvB: Boolean = false,
    val reservedCapability4: Boolean = false,
    val reservedCapability5: Boolean = false,
    val reservedCapability6: Boolean = false,
    val reservedCapability7: Boolean = false,
    val isLevelCapControlReceiveable: Boolean = false,
) {
    /**
     * Whether the light keeps a calibrated set point: the level cap that the daylight control sets,
     * which a light takes when it receives level-cap control.
     */
    val isCalibrationSupported: Boolean get() = isLevelCapControlReceiveable

    /** A dimmable light can join an occupancy zone. */
    fun supportsOccupancy(): Boolean = isDimmable

    /** An emergency light can join an emergency zone. */
    fun supportsEmergency(): Boolean = isEmergency
}
