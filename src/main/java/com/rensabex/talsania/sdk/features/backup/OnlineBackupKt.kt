/*
 * Two extension functions on EventCall give export and import calls a default timeout plus a Long
 * looked up for each event. The export table raises the value only for the device removal, upload
 * and data-upload events. The import table raises it only for ProjectDownloadStarted. Two logging
 * functions turn each export or import event into one readable progress line and pass it to Logger
 * under the same "log.online.backup" key. The functions hold no state and do not call one another,
 * so a caller can apply any of them in any order. Each export `when` and the import logging `when`
 * has no else branch, so adding an event subtype fails to compile until a case for it is added
 * there.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.timeout
import com.rensabex.talsania.log.Log as Logger
import sdk.cloud.api.backup.events.ExportEvent
import sdk.cloud.api.backup.events.ImportEvent
import java.util.concurrent.TimeUnit

// Default timeout for the call, with a timeout value chosen per event type
fun <R> EventCall<ExportEvent, R>.exportTimeout(): EventCall<ExportEvent, R> =
    timeout(2, TimeUnit.MINUTES) { event ->
        when (event) {
            is ExportEvent.ProjectExportStarted -> 2L

            is ExportEvent.ProjectMetadataUploadStarted -> 2L
            is ExportEvent.ProjectMetadataUploaded -> 2L

            is ExportEvent.GroupUploadStarted -> 2L
            is ExportEvent.GroupUploaded -> 2L
            is ExportEvent.ZoneUploadStarted -> 2L
            is ExportEvent.ZoneUploaded -> 2L

            is ExportEvent.CloudStateDownloadStarted -> 5L

            is ExportEvent.CloudStateDownloaded -> 2L
            is ExportEvent.GroupRemovalStarted -> 2L
            is ExportEvent.GroupRemoved -> 2L
            is ExportEvent.ZoneRemovalStarted -> 2L
            is ExportEvent.ZoneRemoved -> 2L

            is ExportEvent.DeviceRemovalStarted -> 300L
            is ExportEvent.DeviceRemoved -> 300L
            is ExportEvent.DeviceUploadStarted -> 300L
            is ExportEvent.DeviceUploaded -> 300L
            is ExportEvent.DeviceDataUploadStarted -> 300L
            is ExportEvent.DeviceDataUploaded -> 300L

            is ExportEvent.DeviceMigrationStarted -> 2L
            is ExportEvent.DeviceMigrated -> 2L
            is ExportEvent.ProjectExported -> 2L
        }
    }

// Default timeout for the call, with a longer one while downloading the project
fun <R> EventCall<ImportEvent, R>.importTimeout(): EventCall<ImportEvent, R> =
    timeout(1, TimeUnit.MINUTES) { event ->
        when (event) {
            is ImportEvent.ProjectDownloadStarted -> 3L
            else -> 1L
        }
    }

/**
 * Builds one progress line for an export event and logs it. The overriding flag changes the
 * wording only where a case uses verb or past. Every other case gives the same text either way.
 */
fun logExportEvent(event: ExportEvent, overriding: Boolean) {
    // Used only by the ProjectExportStarted case. For example, overriding = true gives "Overriding
    // project <id>..." and false gives "Exporting project <id>...".
    val verb = if (overriding) "Overriding" else "Exporting"
    // Used only by the ProjectExported case. With overriding = true that case reads "Project <id>
    // successfully overridden!", and with false it ends in "exported!".
    val past = if (overriding) "overridden" else "exported"

    // The `when` is an expression with no else branch, so every ExportEvent subtype must have a
    // case here. Group and zone removals print id() and fall back to canonicalId() through the
    // elvis operator when id() is null. Device events print mac(). The migration cases interpolate
    // group() itself rather than an id, so their text depends on how that value formats as a
    // string.
    val uiMessage = when (event) {
        is ExportEvent.ProjectExportStarted -> "$verb project ${event.project().id()}..."

        is ExportEvent.ProjectMetadataUploadStarted -> "Uploading project metadata..."
        is ExportEvent.ProjectMetadataUploaded -> "Project metadata successfully uploaded!"

        is ExportEvent.GroupUploadStarted -> "Uploading group ${event.group().id()} metadata..."
        is ExportEvent.GroupUploaded -> "Group ${event.group().id()} successfully uploaded!"

        is ExportEvent.ZoneUploadStarted -> "Uploading zone ${event.zone().id()} metadata..."
        is ExportEvent.ZoneUploaded -> "Zone ${event.zone().id()} successfully uploaded!"

        is ExportEvent.CloudStateDownloadStarted -> "Downloading project ${event.id()} cloud state..."

        is ExportEvent.CloudStateDownloaded -> "Project ${event.id()} cloud data successfully downloaded!"

        is ExportEvent.GroupRemovalStarted -> "Removing group ${event.id() ?: event.canonicalId()}..."
        is ExportEvent.GroupRemoved -> "Group ${event.id() ?: event.canonicalId()} successfully removed!"

        is ExportEvent.ZoneRemovalStarted -> "Removing zone ${event.id() ?: event.canonicalId()}..."
        is ExportEvent.ZoneRemoved -> "Zone ${event.id() ?: event.canonicalId()} successfully removed!"

        is ExportEvent.DeviceRemovalStarted -> "Removing device ${event.mac()}"
        is ExportEvent.DeviceRemoved -> "Device ${event.mac()} successfully removed!"

        is ExportEvent.DeviceUploadStarted -> "Uploading device ${event.mac()}..."
        is ExportEvent.DeviceUploaded -> "Device ${event.mac()} successfully uploaded!"

        is ExportEvent.DeviceDataUploadStarted -> "Uploading device data ${event.mac()}..."
        is ExportEvent.DeviceDataUploaded -> "Device data ${event.mac()} successfully uploaded!"

        is ExportEvent.ProjectExported -> "Project ${event.project().id()} successfully $past!"

        is ExportEvent.DeviceMigrationStarted -> "Migrating ${event.assetName()} to ${event.group()}..."
        is ExportEvent.DeviceMigrated -> "Device ${event.assetName()} successfully migrated to ${event.group()}!"
    }
    // The key matches the one in logImportEvent, so export and import progress lines are logged
    // under the same name. The message string is the only part that differs between the two.
    Logger.log("log.online.backup", uiMessage)
}

/**
 * Builds one progress line for an import event and logs it. It takes no overriding flag, so the
 * wording of each case is fixed. Switch, sensor and gateway events reach their identifier through
 * different accessors. A switch uses switchSegment().device().mac(), a sensor uses
 * sensorNode().deviceId(), and a gateway uses gateway().mac().
 */
fun logImportEvent(event: ImportEvent) {
    // This `when` is also exhaustive with no else branch, so every ImportEvent subtype must appear
    // here. Only ProjectImportStarted interpolates project() directly; the other project cases
    // print project().id(). The switch, sensor and gateway update cases word their messages with
    // "device" rather than their own kind. The zone-move cases print the id from oldZone().
    val msg = when (event) {
        is ImportEvent.ProjectImportStarted -> "Importing project ${event.project()}"
        is ImportEvent.ProjectDownloadStarted -> "Downloading project ${event.id()}..."
        is ImportEvent.ProjectDownloaded -> "Project ${event.project().id()} successfully downloaded!"

        is ImportEvent.ProjectLocalStateUpdateStarted -> "Updating project ${event.project().id()} local state..."
        is ImportEvent.ProjectLocalStateUpdated -> "Project ${event.project().id()} local state successfully updated!"

        is ImportEvent.GroupLocalStateUpdateStarted -> "Updating group ${event.group().id()} local state... "
        is ImportEvent.GroupLocalStateUpdated -> "Group ${event.group().id()} local state successfully updated!"

        is ImportEvent.ZoneLocalStateUpdateStarted -> "Updating zone ${event.zone().id()} local state..."
        is ImportEvent.ZoneLocalStateUpdated -> "Zone ${event.zone().id()} local state successfully updated!"

        is ImportEvent.GroupRemovalStarted -> "Removing group ${event.group().id()}..."
        is ImportEvent.GroupRemoved -> "Group ${event.group().id()} successfully removed!"

        is ImportEvent.ZoneRemovalStarted -> "Removing zone ${event.zone().id()}..."
        is ImportEvent.ZoneRemoved -> "Zone ${event.zone().id()} successfully removed!"

        is ImportEvent.DeviceRemovalStarted -> "Removing device ${event.device().mac()}..."
        is ImportEvent.DeviceRemoved -> "Device ${event.device().mac()} successfully removed!"

        is ImportEvent.SwitchRemovalStarted -> "Removing switch ${event.switchSegment().device().mac()}..."
        is ImportEvent.SwitchRemoved -> "Switch ${event.switchSegment().device().mac()} successfully removed!"

        is ImportEvent.SensorRemovalStarted -> "Removing sensor ${event.sensorNode().deviceId()}..."
        is ImportEvent.SensorRemoved -> "Sensor ${event.sensorNode().deviceId()} successfully removed!"

        is ImportEvent.GatewayRemovalStarted -> "Removing gateway ${event.gateway().mac()}..."
        is ImportEvent.GatewayRemoved -> "Gateway ${event.gateway().mac()} successfully removed!"

        is ImportEvent.DeviceUpdateStarted -> "Updating device ${event.device().mac()}..."
        is ImportEvent.DeviceUpdated -> "Device ${event.device().mac()} successfully updated!"

        is ImportEvent.SwitchUpdateStarted -> "Updating device ${event.switchSegment().device().mac()}..."
        is ImportEvent.SwitchUpdated -> "Device ${event.switchSegment().device().mac()} successfully updated!"

        is ImportEvent.SensorUpdateStarted -> "Updating device ${event.sensorNode().deviceId()}..."
        is ImportEvent.SensorUpdated -> "Device ${event.sensorNode().deviceId()} successfully updated!"

        is ImportEvent.GatewayUpdateStarted -> "Updating device ${event.gateway().mac()}..."
        is ImportEvent.GatewayUpdated -> "Device ${event.gateway().mac()} successfully updated!"

        is ImportEvent.DeviceMoveToZoneStarted ->
            "Moving device ${event.device().mac()} to zone ${event.oldZone().id()}..."

        is ImportEvent.DeviceMovedToZone ->
            "Device ${event.device().mac()} successfully moved to zone ${event.oldZone().id()}!"

        is ImportEvent.DeviceRemovalFromZoneStarted ->
            "Removing device ${event.device().mac()} from zone..."

        is ImportEvent.DeviceRemovedFromZone ->
            "Device ${event.device().mac()} successfully remove from zone!"

        is ImportEvent.SwitchMoveToZoneStarted ->
            "Moving switch ${event.switchSegment().device().mac()} to zone ${
                event.oldZone().id()
            }..."

        is ImportEvent.SwitchMovedToZone ->
            "Switch ${event.switchSegment().device().mac()} successfully moved to zone ${
                event.oldZone().id()
            }!"

        is ImportEvent.SwitchRemovalFromZoneStarted ->
            "Removing switch ${event.switchSegment().device().mac()} from zone..."

        is ImportEvent.SwitchRemovedFromZone ->
            "Switch ${event.switchSegment().device().mac()} successfully remove from zone!"

        is ImportEvent.SensorMoveToZoneStarted ->
            "Moving sensor ${event.sensorNode().deviceId()} to zone ${event.oldZone().id()}..."

        is ImportEvent.SensorMovedToZone ->
            "Sensor ${event.sensorNode().deviceId()} successfully moved to zone ${
                event.oldZone().id()
            }!"

        is ImportEvent.SensorRemovalFromZoneStarted ->
            "Removing sensor ${event.sensorNode().deviceId()} from zone..."

        is ImportEvent.SensorRemovedFromZone ->
            "Sensor ${event.sensorNode().deviceId()} successfully remove from zone!"

        is ImportEvent.GatewayMoveToZoneStarted ->
            "Moving gateway ${event.gateway().mac()} to zone ${event.oldZone().id()}..."

        is ImportEvent.GatewayMovedToZone ->
            "Gateway ${event.gateway().mac()} successfully moved to zone ${
                event.oldZone().id()
            }!"

        is ImportEvent.GatewayRemovalFromZoneStarted ->
            "Removing gateway ${event.gateway().mac()} from zone..."

        is ImportEvent.GatewayRemovedFromZone ->
            "Gateway ${event.gateway().mac()} successfully remove from zone!"

        is ImportEvent.GroupConfigurationUpdateStarted ->
            "Updating group ${event.group().id()} configuration..."
        is ImportEvent.GroupConfigurationUpdated ->
            "Group ${event.group().id()} configuration successfully updated!"

        is ImportEvent.ZoneConfigurationUpdateStarted ->
            "Updating zone ${event.zone().id()} configuration..."
        is ImportEvent.ZoneConfigurationUpdated ->
            "Zone ${event.zone().id()} configuration successfully updated!"

        is ImportEvent.DeviceConfigurationUpdateStarted ->
            "Updating device ${event.device().mac()} configuration..."
        is ImportEvent.DeviceConfigurationUpdated ->
            "Device ${event.device().mac()} configuration successfully updated!"

        is ImportEvent.ProjectImported -> "Project ${event.project().id()} successfully imported!"
    }
    // Uses the same key as logExportEvent, so an import and an export both write to the same log
    // name.
    Logger.log("log.online.backup", msg)
}
