package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished light download with the start event for the same light
internal val getEventMessageMatcher4:
    IotImportEvent.Download.LightsData.Light.Done.(IotImportEvent.Download.LightsData.Light.Started?) -> Boolean =
    { started -> uuid == started?.uuid }
