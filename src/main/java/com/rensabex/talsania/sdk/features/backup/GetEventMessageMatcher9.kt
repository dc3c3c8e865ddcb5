package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished zone update with the start event for the same zone
internal val getEventMessageMatcher9:
    IotImportEvent.Database.Zone.UpdateDone.(IotImportEvent.Database.Zone.UpdateStarted?) -> Boolean =
    { started -> zone == started?.zone }
