package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished gateway move with the start event for the same gateway and zone
internal val getEventMessageMatcher33:
    IotImportEvent.Database.Gateway.MoveToZoneDone.(IotImportEvent.Database.Gateway.MoveToZoneStarted?) -> Boolean =
    { started -> gateway == started?.gateway && zone == started.zone }
