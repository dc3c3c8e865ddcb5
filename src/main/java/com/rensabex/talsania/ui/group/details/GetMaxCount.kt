/*
 * Maps a zone summary to its switchCount value, with no other computation.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.ZoneSummary

private object GetMaxCount : ((ZoneSummary) -> Int) {
    override fun invoke(it: ZoneSummary) = it.switchCount
}
