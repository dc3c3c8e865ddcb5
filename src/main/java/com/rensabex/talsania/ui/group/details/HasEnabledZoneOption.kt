/*
 * Tells whether a zone has at least one enabled option; an empty options list gives false.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

internal object HasEnabledZoneOption : (TestableZone) -> Boolean {
    override fun invoke(zone: TestableZone): Boolean =
        zone.options.any { option -> option.enabled }
}
