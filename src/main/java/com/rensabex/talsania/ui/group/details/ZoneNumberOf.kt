/*
 * Gives a zone summary's number as its gateway count.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.ZoneSummary

internal object ZoneNumberOf : (ZoneSummary) -> Int {
    override fun invoke(zone: ZoneSummary): Int {
        return zone.gatewayCount
    }
}
