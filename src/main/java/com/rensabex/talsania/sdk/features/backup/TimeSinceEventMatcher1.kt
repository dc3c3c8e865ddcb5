package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Default matcher: accepts any start event
internal val timeSinceEventMatcher1: IotImportEvent.(IotImportEvent?) -> Boolean =
    { true }
