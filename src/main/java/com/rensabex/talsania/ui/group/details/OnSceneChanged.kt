/*
 * Unwraps the zone from the testable wrapper and hands it to the view model's updateZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnSceneChanged(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.updateZone(it.zone)
}
