/*
 * Maps a zone summary to its sensorCount value, with no other computation.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.ZoneSummary

private object GetSelectedCount : (ZoneSummary) -> Int {
    override fun invoke(it: ZoneSummary) = it.sensorCount
}
