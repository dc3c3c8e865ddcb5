package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished group removal with the start event for the same group
internal val getEventMessageMatcher7:
    IotImportEvent.Database.Groups.Group.RemovalDone.(IotImportEvent.Database.Groups.Group.RemovalStarted?) -> Boolean =
    { started -> group == started?.group }
