/*
 * Forwards each clicked device unchanged to the fragment view model's deviceClicked method.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Light2

private class OnDeviceClicked(
    private val fragment: GroupDetailsFragment,
) : (Light2) -> Unit {
    override fun invoke(it: Light2) =
        fragment.viewModel.deviceClicked(it)
}
