/*
 * Unwraps the zone and passes it to the view model's updateZone, like OnZoneSettingsChanged does.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneToggled(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.updateZone(it.zone)
}
