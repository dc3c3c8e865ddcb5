package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished group configuration update with the start event for the same group
internal val getEventMessageMatcher8:
    IotImportEvent.Database.Groups.Group.UpdateConfigurationDone.(IotImportEvent.Database.Groups.Group.UpdateConfigurationStarted?) -> Boolean =
    { started -> group == started?.group }
