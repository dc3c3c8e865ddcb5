/*
 * Passes only the inner zone's id to onZoneConfigurationAction, the same call that
 * ZoneConfigurationSelected makes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal class ZoneDeviceChanged(private val fragment: GroupDetailsFragment) :
    (TestableZone) -> Unit {
    override fun invoke(zone: TestableZone) {
        fragment.viewModel.onZoneConfigurationAction(zone.zone.id)
    }
}
