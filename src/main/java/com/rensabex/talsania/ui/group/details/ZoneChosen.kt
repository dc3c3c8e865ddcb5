package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

/**
 * Hands only the inner zone to the view model's expand action.
 */
internal class ZoneChosen(private val fragment: GroupDetailsFragment) : (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneExpanded(zone.zone)
    }
}
