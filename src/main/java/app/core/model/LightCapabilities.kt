package app.core.model

/**
 * The light capability byte of an advertisement, one flag per bit from bit 0 (dimmable) to bit 7.
 */
data class LightCapabilities(
    val dimmable: Boolean,
    val tunableWhite: Boolean,
    val emergency: Boolean,
    val uvB: Boolean,
    val reservedCapability4: Boolean,
    val reservedCapability5: Boolean,
    val reservedCapability6: Boolean,
    val reservedCapability7: Boolean,
) {
    /** The light dims (bit 0). */
    val isLightLevelCapable: Boolean get() = dimmable

    /** Bit 4: the light takes an initial load level (the first bit past the named ones). */
    val isInitialLoadCapable: Boolean get() = reservedCapability4
}
