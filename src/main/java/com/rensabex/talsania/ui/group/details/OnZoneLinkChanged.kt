/*
 * Unwraps the zone and passes it to deleteZone, the same call OnZoneDeleted makes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneLinkChanged(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.deleteZone(it.zone)
}
