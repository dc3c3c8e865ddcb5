/*
 * Unwraps the zone and passes only that zone to the view model's addZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneAdded(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.addZone(it.zone)
}
