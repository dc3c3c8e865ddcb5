/*
 * Events the zone-creation view model posts to the add-zone activity; the confirm events carry a
 * partially created zone's id.
 */
package com.rensabex.talsania.ui.zone.create

import app.model3.DeviceId

sealed class ZoneCreateEvent {
    class ZoneCreated(val zoneId: DeviceId) : ZoneCreateEvent()

    object DuplicateName : ZoneCreateEvent()

    class ConfirmReuseZone(val zoneId: DeviceId) : ZoneCreateEvent()

    class ConfirmCreateZone(val zoneId: DeviceId) : ZoneCreateEvent()

    object NavigateToLights : ZoneCreateEvent()
}
