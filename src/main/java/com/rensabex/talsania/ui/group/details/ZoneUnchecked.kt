package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

/**
 * Hands only the inner zone to the view model's collapse action.
 */
internal class ZoneUnchecked(private val fragment: GroupDetailsFragment) : (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneCollapsed(zone.zone)
    }
}
