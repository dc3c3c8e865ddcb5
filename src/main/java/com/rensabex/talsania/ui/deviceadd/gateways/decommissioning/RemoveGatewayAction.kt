/*
 * Events the view model posts once; Dismiss makes the fragment leave.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.decommissioning

sealed class RemoveGatewayAction {
    object Dismiss : RemoveGatewayAction()
}
