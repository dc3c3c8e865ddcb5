/*
 * Forwards each zone list unchanged to the fragment's handleZonesState method, returning nothing
 * itself.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private class HandleZonesFunction(
    private val fragment: GroupDetailsFragment,
) : (List<TestableZone>) -> Unit {
    override fun invoke(zones: List<TestableZone>) = fragment.handleZonesState(zones)
}
