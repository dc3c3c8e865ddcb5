/*
 * True when at least one option has switches set; false for empty options.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.TestableZone

private object HasAnyZoneDisabled : (TestableZone) -> Boolean {
    override fun invoke(it: TestableZone) = it.options.any { o -> o.switches }
}
