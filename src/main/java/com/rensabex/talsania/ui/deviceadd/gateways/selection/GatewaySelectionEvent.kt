/*
 * One-off event telling the fragment to open commissioning for a type id.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.selection

sealed class GatewaySelectionEvent {
    class NavigateToCommissioning(val typeId: Long) : GatewaySelectionEvent()
}
