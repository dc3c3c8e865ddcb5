/*
 * Forwards each device unchanged to the fragment view model's toggleDeviceSelection method,
 * nothing more.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableDevice

private class OnDeviceGroupChanged(
    private val fragment: GroupDetailsFragment,
) : (TestableDevice) -> Unit {
    override fun invoke(it: TestableDevice) =
        fragment.viewModel.toggleDeviceSelection(it)
}
