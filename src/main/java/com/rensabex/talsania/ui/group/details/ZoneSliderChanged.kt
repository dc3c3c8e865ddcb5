/*
 * Forwards a slider move as the inner zone plus the raw progress value to onZoneBrightnessChanged.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal class ZoneSliderChanged(private val fragment: GroupDetailsFragment) :
    (TestableZone, Int) -> Unit {
    override fun invoke(zone: TestableZone, progress: Int) {
        fragment.viewModel.onZoneBrightnessChanged(zone.zone, progress)
    }
}
