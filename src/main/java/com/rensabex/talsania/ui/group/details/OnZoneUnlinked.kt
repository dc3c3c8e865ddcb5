/*
 * Unwraps the zone from the testable wrapper and passes it to the view model's unlinkZone.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class OnZoneUnlinked(
    private val fragment: GroupDetailsFragment,
) : (TestableZone) -> Unit {
    override fun invoke(it: TestableZone) =
        fragment.viewModel.unlinkZone(it.zone)
}
