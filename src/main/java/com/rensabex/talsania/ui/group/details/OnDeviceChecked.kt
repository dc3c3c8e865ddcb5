/*
 * Forwards a device and its new checked state together to the fragment view model's
 * setDeviceChecked.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Light2

private class OnDeviceChecked(
    private val fragment: GroupDetailsFragment,
) : (Light2, Boolean) -> Unit {
    override fun invoke(device: Light2, checked: Boolean) =
        fragment.viewModel.setDeviceChecked(device, checked)
}
