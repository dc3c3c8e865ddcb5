/*
 * Each flag records whether one create tooltip has been shown, for project, group, light, switch,
 * sensor or gateway, and each starts as false.
 */
package app.addlight.state

data class Tooltips(
    val hasProjectCreateBeenShown:Boolean = false,
    val hasGroupCreateBeenShown:Boolean = false,
    val hasLightCreateBeenShown:Boolean = false,
    val hasSwitchCreateBeenShown:Boolean = false,
    val hasSensorCreateBeenShown:Boolean = false,
    val hasGatewayCreateBeenShown:Boolean = false
)
