/*
 * Opens configuration for a zone by passing only the inner zone's id to onZoneConfigurationAction.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal class ZoneConfigurationSelected(private val fragment: GroupDetailsFragment) : (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneConfigurationAction(zone.zone.id)
    }
}
