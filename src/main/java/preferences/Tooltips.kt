package preferences

/**
 * The `tooltips_*` columns of a [State] row.
 */
data class Tooltips(
    val hasProjectCreateBeenShown: Boolean,
    val hasGroupCreateBeenShown: Boolean,
    val hasLightCreateBeenShown: Boolean,
    val hasSwitchCreateBeenShown: Boolean,
    val hasSensorCreateBeenShown: Boolean,
    val hasGatewayCreateBeenShown: Boolean,
)
