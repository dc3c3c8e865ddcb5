package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished project update with the start event for the same project
internal val getEventMessageMatcher5:
    IotImportEvent.Database.Project.UpdateDone.(IotImportEvent.Database.Project.UpdateStarted?) -> Boolean =
    { started -> id == started?.id }
