/*
 * Unwraps the testable zone and passes its inner zone to the view model's onZoneAction.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal class ZoneEdited(private val fragment: GroupDetailsFragment) :
    (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneAction(zone.zone)
    }
}
