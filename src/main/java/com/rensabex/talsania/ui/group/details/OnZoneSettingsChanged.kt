/*
 * Unwraps the zone and passes it to updateZone, the same call OnSceneChanged makes.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneSettingsChanged(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.updateZone(it.zone)
}
