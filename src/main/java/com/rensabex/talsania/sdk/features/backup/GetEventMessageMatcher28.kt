package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished daylight-area move with the start event for the same sensor and daylight area
internal val getEventMessageMatcher28:
    IotImportEvent.Database.Sensor.MoveToSolnoTixDone.(IotImportEvent.Database.Sensor.MoveToSolnoTixStarted?) -> Boolean =
    { started -> sensor == started?.sensor && solnoTix == started.solnoTix }
