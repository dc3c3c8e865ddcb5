/*
 * Turns backup export events into readable debug log lines and reports how long each step took.
 * Each call to logEvent adds the event to an in-memory history, picks a describe function by the
 * event's family, and writes one tagged debug line. That line is prefixed with the event's nested
 * class path. Completion events are timed by searching the history backwards for the latest start
 * event of the expected class, sometimes narrowed by a predicate that compares ids, names,
 * projects or versions. The timestamp difference is written as an ISO-8601 duration without its
 * prefix, so start events must reach logEvent on the same instance before their completions.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.BackupProgressSource
import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.IotExportEvent.CurrentState
import com.rensabex.talsania.iot.backup.IotExportEvent.CurrentState.DownloadDone
import com.rensabex.talsania.iot.backup.IotExportEvent.CurrentState.DownloadStarted
import com.rensabex.talsania.iot.backup.IotExportEvent.Exported
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyRemoval
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyRemoval.Light
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyRemoval.Node.SolnoTix
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyRemoval.Node.Group
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyRemoval.Node.Zone
import com.rensabex.talsania.iot.backup.IotExportEvent.FamilyUpload
import com.rensabex.talsania.iot.backup.IotExportEvent.Lights
import com.rensabex.talsania.iot.backup.IotExportEvent.LightsData
import com.rensabex.talsania.iot.backup.IotExportEvent.Project
import com.rensabex.talsania.iot.backup.IotExportEvent.Project.UploadDone
import com.rensabex.talsania.iot.backup.IotExportEvent.Project.UploadStarted
import com.rensabex.talsania.iot.backup.IotExportEvent.Started
import app.logging.logDebugTagged
import util.toLogMessage
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.milliseconds

/**
 * Stateful: durations can only be found when the start and done events of a step go through the
 * same logger instance.
 */
internal class ExportEventLogger {
    /**
     * Every event passed to logEvent, in arrival order. Nothing in this class removes entries, so
     * lookups scan the whole history, and lastOrNull returns the most recent match.
     */
    private val events = mutableListOf<IotExportEvent>()

    /**
     * Appended only for events that implement BackupProgressSource, and reads progress.value at
     * the moment the message is built.
     */
    private fun BackupProgressSource.formatProgress() = " Current progress is ${this.progress.value}."

    /**
     * A finished download is paired with the latest DownloadStarted that has the same id, so
     * downloads of different projects don't take each other's start time.
     */
    private fun describeCurrentState(event: CurrentState) = when (event) {
        is DownloadStarted -> "Downloading project ${event.id} cloud state ..."
        is DownloadDone -> "Project ${event.id} cloud data successfully downloaded! Download took ${
            durationSinceMatchingEvent(
                event, DownloadStarted(event.id)
            ) { a: DownloadDone, b: DownloadStarted? ->
                a.id == b?.id
            }
        }"
    }

    /**
     * The upload duration pairs with the latest UploadStarted whose project compares equal to the
     * finished event's project.
     */
    private fun describeProjectUpload(event: Project) = when (event) {
        is UploadStarted -> "Uploading %s metadata ...".format("project")
        is UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "Project metadata",
            durationSinceMatchingEvent(
                event, UploadStarted(event.project)
            ) { a: UploadDone, b: UploadStarted? ->
                a.project == b?.project
            }
        )
    }

    /**
     * The container-level Light and Node pairs use the default always-true predicate, so they
     * match the latest start of that class whatever its fields hold. Group, zone and daylight-area
     * removals instead require equal project id, parent ids, own id and name. A display name falls
     * back to the id when the name is null.
     */
    private fun describeFamilyRemoval(event: FamilyRemoval) = when (event) {
        is Light.Started -> "Removing %s ...".format("lights from to-be-deleted containers") + event.formatProgress()
        is Light.Done -> "%s successfully removed! Removing took %s. ".format(
            "Lights from deleted to-be-containers",
            durationSinceMatchingEvent(
                event,
                Light.Started(
                    event.progress
                )
            )
        ) + event.formatProgress()

        is FamilyRemoval.Node.Started -> "Removing %s ...".format(
            "nodes (groups, zones, d-areas) from containers"
        )

        is FamilyRemoval.Node.Done -> "%s successfully removed! Removing took %s. ".format(
            "Nodes (groups, zones, d-areas) from containers",
            durationSinceMatchingEvent(
                event, FamilyRemoval.Node.Started
            )
        ) + event.formatProgress()

        is Group.RemovalStarted -> "Removing %s ...".format(
            "group ${event.name ?: event.groupId}"
        )

        is Group.RemovalDone -> "%s successfully removed! Removing took %s. ".format(
            "Group ${event.name ?: event.groupId}", durationSinceMatchingEvent(
                event, Group.RemovalStarted(
                    event.projectId, event.groupId, event.name
                )
            ) { a: FamilyRemoval.Node.Group.RemovalDone, b: Group.RemovalStarted? ->
                a.projectId == b?.projectId && a.groupId == b.groupId && a.name == b.name
            }
        )

        is Zone.RemovalStarted -> "Removing %s ...".format(
            "zone ${event.name ?: event.zoneId}"
        )

        is Zone.RemovalDone -> "%s successfully removed! Removing took %s. ".format(
            "Zone ${event.name ?: event.zoneId}", durationSinceMatchingEvent(
                event, Zone.RemovalStarted(
                    event.projectId, event.groupId, event.zoneId, event.name
                )
            ) { a: FamilyRemoval.Node.Zone.RemovalDone, b: Zone.RemovalStarted? ->
                a.projectId == b?.projectId && a.groupId == b.groupId && a.zoneId == b.zoneId && a.name == b.name
            }
        )

        is SolnoTix.RemovalStarted -> "Removing %s ...".format(
            "daylight area ${event.name ?: event.solnoTixId}"
        )

        is SolnoTix.RemovalDone -> "%s successfully removed! Removing took %s. ".format(
            "Daylight area ${event.name ?: event.solnoTixId}", durationSinceMatchingEvent(
                event, SolnoTix.RemovalStarted(
                    event.projectId, event.parentId, event.solnoTixId, event.name
                )
            ) { a: FamilyRemoval.Node.SolnoTix.RemovalDone, b: SolnoTix.RemovalStarted? ->
                a.projectId == b?.projectId && a.parentId == b.parentId && a.solnoTixId == b.solnoTixId && a.name == b.name
            }
        )
    }

    /**
     * Each Group.UploadDone pairs with the latest Group.UploadStarted whose group is equal.
     * Groups.UploadDone takes the latest Groups.UploadStarted with no field check, and it is the
     * only one here that appends progress.
     */
    private fun describeGroupsUpload(event: FamilyUpload.Groups) = when (event) {
        is FamilyUpload.Groups.UploadStarted -> "Uploading %s metadata ...".format(
            "groups"
        )

        is FamilyUpload.Groups.Group.UploadStarted -> "Uploading %s metadata ...".format(
            "group ${event.group.name}"
        )

        is FamilyUpload.Groups.Group.UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "Group ${event.group.name}", durationSinceMatchingEvent(
                event, FamilyUpload.Groups.Group.UploadStarted(
                    event.group
                ),
            ) { a: FamilyUpload.Groups.Group.UploadDone, b: FamilyUpload.Groups.Group.UploadStarted? ->
                a.group == b?.group
            }
        )

        is FamilyUpload.Groups.UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "groups", durationSinceMatchingEvent(
                event, FamilyUpload.Groups.UploadStarted
            )
        ) + event.formatProgress()
    }

    /**
     * Same scheme as the groups upload: each single zone is matched by equal zone, and the
     * whole-family Done matches any Zones.UploadStarted and appends progress.
     */
    private fun describeZonesUpload(event: FamilyUpload.Zones) = when (event) {
        is FamilyUpload.Zones.UploadStarted -> "Uploading %s metadata ...".format(
            "zones"
        )

        is FamilyUpload.Zones.Zone.UploadStarted -> "Uploading %s metadata ...".format(
            "zone ${event.zone.name}"
        )

        is FamilyUpload.Zones.Zone.UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "Zone ${event.zone.name}", durationSinceMatchingEvent(
                event, FamilyUpload.Zones.Zone.UploadStarted(
                    event.zone
                ),
            ) { a: FamilyUpload.Zones.Zone.UploadDone, b: FamilyUpload.Zones.Zone.UploadStarted? ->
                a.zone == b?.zone
            }
        )

        is FamilyUpload.Zones.UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "zones", durationSinceMatchingEvent(
                event, FamilyUpload.Zones.UploadStarted
            )
        ) + event.formatProgress()
    }

    /**
     * Same scheme as the groups upload: each single daylight area is matched by equal solnoTix,
     * and the family Done matches any DaylightAreas.UploadStarted and appends progress.
     */
    private fun describeDaylightAreasUpload(event: FamilyUpload.DaylightAreas) = when (event) {
        is FamilyUpload.DaylightAreas.UploadStarted -> "Uploading %s metadata ...".format(
            "daylight areas"
        )

        is FamilyUpload.DaylightAreas.SolnoTix.UploadStarted -> "Uploading %s metadata ...".format(
            "daylight area ${event.solnoTix.name}"
        )

        is FamilyUpload.DaylightAreas.SolnoTix.UploadDone -> "%s successfully uploaded! Uploading took %s.".format(
            "Daylight area ${event.solnoTix.name}",
            durationSinceMatchingEvent(
                event,
                FamilyUpload.DaylightAreas.SolnoTix.UploadStarted(
                    event.solnoTix
                )
            ) { a: FamilyUpload.DaylightAreas.SolnoTix.UploadDone, b: FamilyUpload.DaylightAreas.SolnoTix.UploadStarted? ->
                a.solnoTix == b?.solnoTix
            }
        )

        is FamilyUpload.DaylightAreas.UploadDone -> "%s successfully uploaded! Uploading took %s."
            .format(
                "daylight areas",
                durationSinceMatchingEvent(event, FamilyUpload.DaylightAreas.UploadStarted)
            ) + event.formatProgress()
    }

    /**
     * AddToFamilyDone goes straight to the class-only lookup, so it is timed from the latest event
     * that is an instance of AddToFamilyStarted. Single-light removal and upload pair by uuid. The
     * two skip events carry no duration and only name the light and the container.
     */
    private fun describeLights(event: Lights) = when (event) {
        is Lights.RemovalFromFamilyStarted -> "Removing %s ...".format(
            "lights from containers"
        )

        is Lights.RemovalFromFamilyDone -> "%s successfully removed! Removing took %s. ".format(
            "Lights from containers", durationSinceMatchingEvent(
                event, Lights.RemovalFromFamilyStarted
            )
        ) + event.formatProgress()

        is Lights.AddToFamilyStarted -> "Uploading %s ...".format(
            "lights"
        )

        is Lights.AddToFamilyDone -> "%s successfully uploaded! Uploading took %s.".format(
            "Lights", durationSinceLastMatch(event, Lights.AddToFamilyStarted::class)
        ) + event.formatProgress()

        is Lights.Light.Removal.Started -> "Removing %s ...".format(
            "light with UUID:${event.uuid}"
        )

        is Lights.Light.Removal.Done -> "%s successfully removed! Removing took %s. ".format(
            "Light with UUID:${event.uuid}", durationSinceMatchingEvent(
                event, Lights.Light.Removal.Started(event.uuid)
            ) { a: Lights.Light.Removal.Done, b: Lights.Light.Removal.Started? ->
                a.uuid == b?.uuid
            }
        )

        is Lights.Light.Upload.Started -> "Uploading %s ...".format(
            "light with UUID:${event.uuid}"
        )

        is Lights.Light.Upload.Done -> "%s successfully uploaded! Uploading took %s.".format(
            "Light with UUID:${event.uuid}", durationSinceMatchingEvent(
                event, Lights.Light.Upload.Started(event.uuid)
            ) { a: Lights.Light.Upload.Done, b: Lights.Light.Upload.Started? ->
                a.uuid == b?.uuid
            }
        )

        is Lights.Light.UploadOfFaultyLightSkipped -> "Light ${event.lightUuid} " +
            "cannot be backed up to the cloud and was not added to container with id: ${event.containerId}."

        is Lights.Light.UploadOfInvalidFirmwareLightSkipped -> "Light ${event.lightUuid}" +
            " cannot be backed up to the cloud and was not added to container with id: ${event.containerId}."
    }

    /**
     * DownloadData events report only progress, with no duration. A migration pairs by uuid and
     * target version, so migrations of one light to different versions are timed separately. The
     * two skipped-update events carry no duration.
     */
    private fun describeLightsData(event: LightsData) = when (event) {
        is LightsData.DownloadData.Started -> "Downloading %s ...".format(
            "light data"
        ) + event.formatProgress()

        is LightsData.DownloadData.Done -> "%s successfully downloaded!".format(
            "Light data"
        ) + event.formatProgress()

        is LightsData.UploadData.Started -> "Uploading %s ...".format(
            "lights data"
        )

        is LightsData.UploadData.Done -> "%s successfully uploaded! Uploading took %s.".format(
            "Lights data", durationSinceMatchingEvent(
                event, LightsData.UploadData.Started
            )
        ) + event.formatProgress()

        is LightsData.UploadData.Schema.Started -> "Uploading %s ...".format(
            "light data for UUID:${event.uuid}"
        )

        is LightsData.UploadData.Schema.Done -> "%s successfully uploaded! Uploading took %s.".format(
            "Light data for UUID:${event.uuid}", durationSinceMatchingEvent(
                event, LightsData.UploadData.Schema.Started(event.uuid)
            ) { a: LightsData.UploadData.Schema.Done, b: LightsData.UploadData.Schema.Started? ->
                a.uuid == b?.uuid
            }
        )

        is LightsData.UploadData.Migration.Started -> "Migrating light with UUID:${event.uuid} to ${event.toVersion} ..."
        is LightsData.UploadData.Migration.Done -> "Light with UUID:${event.uuid} " +
            "successfully migrated to ${event.toVersion}! Migration took " +
            durationSinceMatchingEvent(
                event,
                LightsData.UploadData.Migration.Started(event.uuid, event.toVersion)
            ) { a: LightsData.UploadData.Migration.Done, b: LightsData.UploadData.Migration.Started? ->
                a.uuid == b?.uuid && a.toVersion == b.toVersion
            }

        is LightsData.RemovalIncompleteDevices.Started -> "Removing %s ...".format(
            "incomplete lights"
        )

        is LightsData.RemovalIncompleteDevices.Done -> "%s successfully removed! Removing took %s. ".format(
            "Incomplete lights", durationSinceMatchingEvent(
                event, LightsData.RemovalIncompleteDevices.Started
            )
        ) + event.formatProgress()

        is LightsData.FinalizeProject.Started -> "Uploading %s ...".format(
            "final project metadata"
        )

        is LightsData.FinalizeProject.Done -> "%s successfully uploaded! Uploading took %s.".format(
            "Final project metadata", durationSinceMatchingEvent(
                event, LightsData.FinalizeProject.Started
            )
        ) + event.formatProgress()

        is LightsData.UploadData.UpdateOfInvalidFirmwareLightSkipped -> "Light ${event.lightUuid} cannot be updated because of invalid firmware version."
        is LightsData.UploadData.UpdateOfFaultyLightSkipped -> "Light ${event.lightUuid} cannot be updated because of faulty UUID."
    }

    /**
     * Returns the time elapsed from the paired stored event to event. event1 serves only for its
     * class, and the fields compared are the ones the matches predicate reads from event and the
     * stored candidate. Example: a start logged at 1000 ms and a done at 3500 ms give 2500 ms, and
     * the ISO string PT2.500S becomes 2.500S. A gap of 90 s becomes 1M30S.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : IotExportEvent, S : IotExportEvent> durationSinceMatchingEvent(
        event: T,
        event1: S,
        matches: (T, S?) -> Boolean = { _, _ -> true }
    ): String {
        // Keeps the stored events whose runtime class event1 is an instance of and that satisfy
        // matches. Scanning from the end means the most recent pairing wins when a step is started
        // more than once.
        val matchingEvent = events.lastOrNull { it::class.isInstance(event1) && matches(event, it as S) }
        return if (matchingEvent != null) {
            // Drops the ISO-8601 "PT" prefix.
            (event.timestampMillis.milliseconds - matchingEvent.timestampMillis.milliseconds).toIsoString()
                .substring(2)
        } else {
            // When the predicate finds nothing, this falls back to the latest event that is an
            // instance of event1's class and ignores the compared fields. A start with a different
            // id can therefore still supply the duration.
            durationSinceLastMatch(event, event1::class)
        }
    }

    /**
     * Class-only lookup: takes the newest stored event that is an instance of matcher and drops
     * the same two-character prefix. When there is no such event, it returns fixed placeholder
     * text instead of throwing.
     */
    private fun durationSinceLastMatch(event: IotExportEvent, matcher: KClass<*>): String {
        return events.lastOrNull { matcher.isInstance(it) }?.let {
            (event.timestampMillis.milliseconds - it.timestampMillis.milliseconds).toIsoString()
                .substring(2)
        }
            ?: "(failed to compute duration)"
    }

    /**
     * Log the export event
     *
     * The reported durations are the time passed since the latest corresponding 'start' event,
     * not since the previous event of the same type.
     */
    fun logEvent(event: IotExportEvent, overriding: Boolean) {
        // Any Throwable raised while the message is built is logged on the failure path rather
        // than thrown to the caller.
        try {
            // overriding changes only the verbs in the Started and Exported messages. Every other
            // message reads the same in both modes.
            val stepName = if (overriding) "Overriding" else "Exporting"
            val doneStepName = if (overriding) "overridden" else "exported"

            // The event is recorded before the message is built, so it stays in the history for
            // later durations even if formatting below fails.
            events.add(event)
            // Example: a.b.IotExportEvent.Lights.Light.Upload.Done becomes
            // Lights.Light.Upload.Done. substringAfter returns the whole name when the marker is
            // absent, and a null qualifiedName prints as null in the template.
            val eventName = event::class.qualifiedName?.substringAfter(
                IotExportEvent::class.simpleName + "."
            )
            // This when expression has no else branch, so it compiles only while these branches
            // cover every IotExportEvent subtype. FamilyUpload is handled through its three
            // subfamilies.
            val message: String = when (event) {
                is Started -> "$stepName project ${event.project.name}..."
                is CurrentState -> describeCurrentState(event)
                is Project -> describeProjectUpload(event)
                is FamilyRemoval -> describeFamilyRemoval(event)
                is FamilyUpload.Groups -> describeGroupsUpload(event)
                is FamilyUpload.Zones -> describeZonesUpload(event)
                is FamilyUpload.DaylightAreas -> describeDaylightAreasUpload(event)
                is Lights -> describeLights(event)
                is LightsData -> describeLightsData(event)
                is Exported -> "Project ${event.project.name} successfully $doneStepName! Export took ${
                    durationSinceMatchingEvent(event, Started(event.project)) { a: Exported, b: Started? ->
                        a.project == b?.project
                    }
                }"
            }
            // The same tag is used on the failure path below, so successful and failed log lines
            // share one filter.
            logDebugTagged(this, "Network \u2601\ufe0f online.backup.event.export", "$eventName: $message")
        } catch (error: Throwable) {
            // The failure line uses the event's toString and the error's log message, and nothing
            // is rethrown.
            logDebugTagged(
                this,
                "Network \u2601\ufe0f online.backup.event.export",
                "Failed to log export event $event because of error ${error.toLogMessage()}"
            )
        }
    }
}
