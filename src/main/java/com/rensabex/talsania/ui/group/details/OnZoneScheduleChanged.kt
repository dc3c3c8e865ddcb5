/*
 * Passes only the wrapped zone's id to refreshZone, the same call OnZoneRenamed makes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneScheduleChanged(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.refreshZone(it.zone.id)
}
