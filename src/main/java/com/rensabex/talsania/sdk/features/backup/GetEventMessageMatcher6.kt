package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished group update with the start event for the same group
internal val getEventMessageMatcher6:
    IotImportEvent.Database.Groups.Group.UpdateDone.(IotImportEvent.Database.Groups.Group.UpdateStarted?) -> Boolean =
    { started -> group == started?.group }
