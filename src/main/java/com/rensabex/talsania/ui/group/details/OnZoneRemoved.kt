/*
 * Unwraps the zone and passes it to deleteZone, as OnZoneDeleted and OnZoneLinkChanged do.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneRemoved(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.deleteZone(it.zone)
}
