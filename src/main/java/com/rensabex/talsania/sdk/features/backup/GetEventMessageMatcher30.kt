package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished sensor removal from a daylight area with the start event for the same sensor
internal val getEventMessageMatcher30:
    IotImportEvent.Database.Sensor.RemovalFromSolnoTixDone.(IotImportEvent.Database.Sensor.RemovalFromSolnoTixStarted?) -> Boolean =
    { started -> sensor == started?.sensor }
