package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

// Pairs a finished container download with the start event for the same container
internal val getEventMessageMatcher3:
    IotImportEvent.Download.ContainerLights.Container.Done.(IotImportEvent.Download.ContainerLights.Container.Started?) -> Boolean =
    { started -> containerId == started?.containerId }
