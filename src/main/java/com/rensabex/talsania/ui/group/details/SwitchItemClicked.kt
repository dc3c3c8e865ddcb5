/*
 * Forwards a clicked gateway to the view model's onGatewayModelAction without changes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Gateway

internal class SwitchItemClicked(private val fragment: GroupDetailsFragment) : (Gateway) -> Unit {
    override fun invoke(gateway: Gateway) {
        fragment.viewModel.onGatewayModelAction(gateway)
    }
}
