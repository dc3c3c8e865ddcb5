package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished gateway removal from a zone with the start event for the same gateway
internal val getEventMessageMatcher34:
    IotImportEvent.Database.Gateway.RemovalFromZoneDone.(IotImportEvent.Database.Gateway.RemovalFromZoneStarted?) -> Boolean =
    { started -> gateway == started?.gateway }
