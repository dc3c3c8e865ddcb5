package com.rensabex.talsania.ui.group.details

import app.model2.ZoneSummary
import app.model3.DeviceId

/**
 * The zones of the group details screen put in test mode from their options (their rows show a
 * switch and a slider), kept by the zones' ids; test mode of the whole group clears them. The
 * zones once enabled stay listed as such.
 */
class PendingZones {
    private val pending = mutableSetOf<DeviceId>()
    private val enabled = mutableSetOf<DeviceId>()

    fun addPendingZone(zone: ZoneSummary) {
        pending += zone.id
    }

    fun addEnabledZone(zone: ZoneSummary) {
        enabled += zone.id
    }

    fun removePendingZone(zone: ZoneSummary) {
        pending -= zone.id
    }

    fun isPendingZone(zone: ZoneSummary): Boolean = zone.id in pending

    fun clear() = pending.clear()
}
