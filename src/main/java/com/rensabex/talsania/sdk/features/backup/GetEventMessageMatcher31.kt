package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished gateway removal with the start event for the same gateway
internal val getEventMessageMatcher31:
    IotImportEvent.Database.Gateway.RemovalDone.(IotImportEvent.Database.Gateway.RemovalStarted?) -> Boolean =
    { started -> gateway == started?.gateway }
