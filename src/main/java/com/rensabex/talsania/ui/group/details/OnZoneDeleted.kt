/*
 * Unwraps the zone and passes only that zone to the fragment view model's deleteZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneDeleted(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.deleteZone(it.zone)
}
