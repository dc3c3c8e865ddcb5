/*
 * Forwards the device to toggleDeviceSelection, the same view model call that OnDeviceGroupChanged
 * makes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableDevice

private class OnDeviceGroupSelected(
    private val fragment: GroupDetailsFragment,
) : (TestableDevice) -> Unit {
    override fun invoke(it: TestableDevice) =
        fragment.viewModel.toggleDeviceSelection(it)
}
