/*
 * Forwards a chosen switch to the view model's onSwitchOptionsAction unchanged.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Switch2

internal class SelectGroupItem(private val fragment: GroupDetailsFragment) :
    (Switch2) -> Unit {
    override fun invoke(switch: Switch2) {
        fragment.viewModel.onSwitchOptionsAction(switch)
    }
}
