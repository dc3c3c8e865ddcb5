/*
 * Forwards a toggled gateway to onDeviceAction; no on or off state is passed along.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Gateway

internal class SwitchItemToggled(private val fragment: GroupDetailsFragment) : (Gateway) -> Unit {
    override fun invoke(gateway: Gateway) {
        fragment.viewModel.onDeviceAction(gateway)
    }
}
