package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished gateway update with the start event for the same gateway
internal val getEventMessageMatcher32:
    IotImportEvent.Database.Gateway.UpdateDone.(IotImportEvent.Database.Gateway.UpdateStarted?) -> Boolean =
    { started -> gateway == started?.gateway }
