/*
 * Forwards a zone switch change, as the inner zone and its checked state, to toggleZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal class ZoneToggled(private val fragment: GroupDetailsFragment) :
    (TestableZone, Boolean) -> Unit {
    override fun invoke(zone: TestableZone, isChecked: Boolean) {
        fragment.viewModel.toggleZone(zone.zone, isChecked)
    }
}
