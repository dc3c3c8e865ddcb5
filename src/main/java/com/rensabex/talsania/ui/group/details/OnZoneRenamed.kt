/*
 * Passes only the wrapped zone's id, not the zone, to the view model's refreshZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneRenamed(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.refreshZone(it.zone.id)
}
