package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

/**
 * Hands only the inner zone to the view model's local decommission action.
 */
internal class ZoneUnchecked(private val fragment: GroupDetailsFragment) : (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneLocalDecommission(zone.zone)
    }
}
