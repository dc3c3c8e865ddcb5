package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished sensor removal from a zone with the start event for the same sensor
internal val getEventMessageMatcher29:
    IotImportEvent.Database.Sensor.RemovalFromZoneDone.(IotImportEvent.Database.Sensor.RemovalFromZoneStarted?) -> Boolean =
    { started -> sensor == started?.sensor }
