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
)
