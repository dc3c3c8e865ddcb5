/*
 * Sealed state for zone selection, whose one case carries the chosen zone summary.
 */
package com.rensabex.talsania.ui.zone.selection

import app.model2.ZoneSummary

sealed class ZoneSelectionState {
    class ZoneSelected(val zone: ZoneSummary) : ZoneSelectionState()
}
