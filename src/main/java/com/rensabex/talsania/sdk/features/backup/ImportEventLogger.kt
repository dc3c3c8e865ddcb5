/*
 * Turns each event of a backup import into a readable debug log line, and for events that finish a
 * step it adds how long that step took. Callers pass every event through logEvent in the order the
 * events happen. logEvent appends the event to a shared history, sends it by category to a
 * describe method, and logs the result under one tag. The describe method for a finish event gives
 * timeSinceEvent a template of the matching start class. timeSinceEvent searches the history
 * backwards for the latest start that fits a pairing predicate, falls back to the latest start of
 * that class, and renders the difference between the timestamps. A duration appears only if the
 * start event was logged through the same instance before its finish.
 */
package com.rensabex.talsania.sdk.features.backup

import app.logging.logDebugTagged
import com.rensabex.talsania.iot.backup.IotImportEvent
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.milliseconds

/**
 * Keeps a history of every logged event for as long as the instance lives, and never removes
 * anything from it. So if one instance is reused across imports, a finish with no newer match can
 * be paired with a start from an earlier import.
 */
internal class ImportEventLogger {
    /**
     * logEvent appends each event here before describing it, so the event being described is
     * already the last entry. The search passes over that entry only because a finish event's
     * class differs from its start's class. Both time helpers scan from the end, so the most
     * recent match wins.
     */
    private val events = mutableListOf<IotImportEvent>()

    /**
     * Started and InProgress events only print a label. Each Done pairs with its Started by the id
     * it carries (projectId, containerId or uuid). The ContainerLights and LightsData totals are
     * different: they use the default predicate, so they take the latest Started of that class.
     * The Started objects built here are only class templates, and their constructor values never
     * reach the search. For example, a project Done logged at 5000 ms, with a matching Started at
     * 3000 ms, prints "2S".
     */
    private fun describeDownload(
        download: IotImportEvent.Download
    ): String = when (download) {
        is IotImportEvent.Download.Started -> "Downloading %s ...".format("project ${download.projectId}")
        is IotImportEvent.Download.Done -> "%s successfully downloaded! Downloading took %s".format(
            "Project ${download.projectId}",
            timeSinceEvent(download, IotImportEvent.Download.Started(download.projectId)) { done, started -> done.projectId == started.projectId }
        )
        is IotImportEvent.Download.ProjectTree.Started -> "Downloading %s ...".format("project ${download.projectId} tree")
        is IotImportEvent.Download.ProjectTree.Done -> "%s successfully downloaded! Downloading took %s".format(
            "Project ${download.projectId} tree",
            timeSinceEvent(download, IotImportEvent.Download.ProjectTree.Started(download.projectId)) { done, started -> done.projectId == started.projectId }
        )
        is IotImportEvent.Download.ContainerLights.Started -> "Downloading %s ...".format("list of container members (lights)")
        is IotImportEvent.Download.ContainerLights.InProgress -> "Downloading %s ...".format("list of container members (lights) in progress ${download.progress.value}")
        is IotImportEvent.Download.ContainerLights.Done -> "%s successfully downloaded! Downloading took %s".format(
            "List of container members (lights)",
            timeSinceEvent(download, IotImportEvent.Download.ContainerLights.Started(download.progress))
        )
        is IotImportEvent.Download.ContainerLights.Container.Started -> "Downloading %s ...".format("list of container members for container ${download.containerId}")
        is IotImportEvent.Download.ContainerLights.Container.Done -> "%s successfully downloaded! Downloading took %s".format(
            "List of container members for container ${download.containerId}",
            timeSinceEvent(download, IotImportEvent.Download.ContainerLights.Container.Started(download.containerId)) { done, started -> done.containerId == started.containerId }
        )
        is IotImportEvent.Download.LightsData.Started -> "Downloading %s ...".format("lights data")
        is IotImportEvent.Download.LightsData.InProgress -> "Downloading %s ...".format("lights data in progress ${download.progress.value}")
        is IotImportEvent.Download.LightsData.Done -> "%s successfully downloaded! Downloading took %s".format(
            "Lights data",
            timeSinceEvent(download, IotImportEvent.Download.LightsData.Started(download.progress))
        )
        is IotImportEvent.Download.LightsData.Light.Started -> "Downloading %s ...".format("light data for UUID:${download.uuid}")
        is IotImportEvent.Download.LightsData.Light.Done -> "%s successfully downloaded! Downloading took %s".format(
            "Light data for UUID:${download.uuid}",
            timeSinceEvent(download, IotImportEvent.Download.LightsData.Light.Started(download.uuid)) { done, started -> done.uuid == started.uuid }
        )
    }

    /**
     * The start line shows the project id, while the done line shows updatedProject's name.
     * Pairing compares the ids with ==.
     */
    private fun describeProject(
        project: IotImportEvent.Database.Project
    ): String = when (project) {
        is IotImportEvent.Database.Project.UpdateStarted -> "Updating %s local state ...".format("project ${project.id}")
        is IotImportEvent.Database.Project.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Project ${project.updatedProject.name}",
            timeSinceEvent(project, IotImportEvent.Database.Project.UpdateStarted(project.id)) { done, started -> done.id == started.id }
        )
    }

    /**
     * Each group operation pairs its finish and start by comparing the group objects with ==. If
     * no recorded start has an == group, the finish falls back to the latest start of that class,
     * whichever group it belonged to.
     */
    private fun describeGroups(
        groups: IotImportEvent.Database.Groups
    ): String = when (groups) {
        is IotImportEvent.Database.Groups.Group.UpdateStarted -> "Updating %s local state ...".format("group ${groups.group.name}")
        is IotImportEvent.Database.Groups.Group.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Group ${groups.updatedGroup.name}",
            timeSinceEvent(groups, IotImportEvent.Database.Groups.Group.UpdateStarted(groups.group)) { done, started -> done.group == started.group }
        )
        is IotImportEvent.Database.Groups.Group.RemovalStarted -> "Removing %s ...".format("group ${groups.group.name}")
        is IotImportEvent.Database.Groups.Group.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "Group ${groups.group.name}",
            timeSinceEvent(groups, IotImportEvent.Database.Groups.Group.RemovalStarted(groups.group)) { done, started -> done.group == started.group }
        )
        is IotImportEvent.Database.Groups.Group.UpdateConfigurationStarted -> "Updating %s configuration ...".format("group ${groups.group.name}")
        is IotImportEvent.Database.Groups.Group.UpdateConfigurationDone -> "%s configuration successfully updated! Updating took %s".format(
            "Group ${groups.group.name}",
            timeSinceEvent(groups, IotImportEvent.Database.Groups.Group.UpdateConfigurationStarted(groups.group)) { done, started -> done.group == started.group }
        )
        // These two branches match single values by equality instead of by is, print fixed text
        // and never compute a duration.
        IotImportEvent.Database.Groups.ImportStarted -> "Importing groups..."
        IotImportEvent.Database.Groups.ImportDone -> "Groups successfully imported!"
    }

    /**
     * Follows the same pattern as the group branches. UpdateDone prints updatedZone's name but
     * pairs on zone, so the printed name can differ from the start line.
     */
    private fun describeZone(
        zone: IotImportEvent.Database.Zone
    ): String = when (zone) {
        is IotImportEvent.Database.Zone.UpdateStarted -> "Updating %s local state ...".format("zone ${zone.zone.name}")
        is IotImportEvent.Database.Zone.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Zone ${zone.updatedZone.name}",
            timeSinceEvent(zone, IotImportEvent.Database.Zone.UpdateStarted(zone.zone)) { done, started -> done.zone == started.zone }
        )
        is IotImportEvent.Database.Zone.RemovalStarted -> "Removing %s ...".format("zone ${zone.zone.name}")
        is IotImportEvent.Database.Zone.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "Zone ${zone.zone.name}",
            timeSinceEvent(zone, IotImportEvent.Database.Zone.RemovalStarted(zone.zone)) { done, started -> done.zone == started.zone }
        )
        is IotImportEvent.Database.Zone.UpdateConfigurationStarted -> "Updating %s configuration ...".format("zone ${zone.zone.name}")
        is IotImportEvent.Database.Zone.UpdateConfigurationDone -> "%s configuration successfully updated! Updating took %s".format(
            "Zone ${zone.zone.name}",
            timeSinceEvent(zone, IotImportEvent.Database.Zone.UpdateConfigurationStarted(zone.zone)) { done, started -> done.zone == started.zone }
        )
    }

    /**
     * Updates and removals are paired by == on solnoTix, while the update done line prints the
     * updated area's name.
     */
    private fun describeSolnoTix(
        area: IotImportEvent.Database.SolnoTix
    ): String = when (area) {
        is IotImportEvent.Database.SolnoTix.UpdateStarted -> "Updating %s local state ...".format("solnoTix ${area.solnoTix.name}")
        is IotImportEvent.Database.SolnoTix.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "SolnoTix ${area.updatedSolnoTix.name}",
            timeSinceEvent(area, IotImportEvent.Database.SolnoTix.UpdateStarted(area.solnoTix)) { done, started -> done.solnoTix == started.solnoTix }
        )
        is IotImportEvent.Database.SolnoTix.RemovalStarted -> "Removing %s ...".format("solnoTix ${area.solnoTix.name}")
        is IotImportEvent.Database.SolnoTix.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "SolnoTix ${area.solnoTix.name}",
            timeSinceEvent(area, IotImportEvent.Database.SolnoTix.RemovalStarted(area.solnoTix)) { done, started -> done.solnoTix == started.solnoTix }
        )
    }

    /**
     * Each done event is paired with its start by == on the light, and move events also by == on
     * the target zone or daylight area. The MoveToSolnoTix done line prints
     * updatedSolnoTix but matches on solnoTix.
     */
    private fun describeLights(
        lights: IotImportEvent.Database.Lights
    ): String = when (lights) {
        is IotImportEvent.Database.Lights.Light.Update.Started -> "Updating %s local state ...".format("light ${lights.light.name}")
        is IotImportEvent.Database.Lights.Light.Update.Done -> "%s local state successfully updated! Updating took %s".format(
            "Light ${lights.updatedLight.name}",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.Update.Started(lights.light)) { done, started -> done.light == started.light }
        )
        is IotImportEvent.Database.Lights.Light.Removal.Started -> "Removing %s ...".format("light ${lights.light.name}")
        is IotImportEvent.Database.Lights.Light.Removal.Done -> "%s successfully removed! Removing took %s".format(
            "Light ${lights.light.name}",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.Removal.Started(lights.light)) { done, started -> done.light == started.light }
        )
        is IotImportEvent.Database.Lights.Light.UpdateConfiguration.Started -> "Updating %s configuration ...".format("light ${lights.light.name}")
        is IotImportEvent.Database.Lights.Light.UpdateConfiguration.Done -> "%s configuration successfully updated! Updating took %s".format(
            "Light ${lights.light.name}",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.UpdateConfiguration.Started(lights.light)) { done, started -> done.light == started.light }
        )
        is IotImportEvent.Database.Lights.Light.MoveToZone.Started -> "Moving %s to %s ...".format("light ${lights.light.name}", "zone ${lights.zone.name}")
        is IotImportEvent.Database.Lights.Light.MoveToZone.Done -> "%s successfully moved to %s! Moving took %s".format(
            "Light ${lights.light.name}",
            "zone ${lights.zone.name}",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.MoveToZone.Started(lights.light, lights.zone)) { done, started -> done.light == started.light && done.zone == started.zone }
        )
        is IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Started -> "Moving %s to %s ...".format("light ${lights.light.name}", "solnoTix ${lights.solnoTix.name}")
        is IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Done -> "%s successfully moved to %s! Moving took %s".format(
            "Light ${lights.light.name}",
            "solnoTix ${lights.updatedSolnoTix.name}",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Started(lights.light, lights.solnoTix)) { done, started -> done.light == started.light && done.solnoTix == started.solnoTix }
        )
        is IotImportEvent.Database.Lights.Light.RemovalFromZone.Started -> "Removing %s from %s ...".format("light ${lights.light.name}", "zone")
        is IotImportEvent.Database.Lights.Light.RemovalFromZone.Done -> "%s successfully removed from %s! Removing took %s".format(
            "Light ${lights.light.name}",
            "zone",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.RemovalFromZone.Started(lights.light)) { done, started -> done.light == started.light }
        )
        is IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Started -> "Removing %s from %s ...".format("light ${lights.light.name}", "solnoTix")
        is IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Done -> "%s successfully removed from %s! Removing took %s".format(
            "Light ${lights.light.name}",
            "solnoTix",
            timeSinceEvent(lights, IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Started(lights.light)) { done, started -> done.light == started.light }
        )
        // These four import markers are matched by equality and log fixed text, and none of them
        // computes a duration. The per-light branches above give the timings instead.
        IotImportEvent.Database.Lights.ImportStarted -> "Importing lights..."
        IotImportEvent.Database.Lights.ImportDone -> "Lights successfully imported!"
        IotImportEvent.Database.Lights.ImportDataStarted -> "Importing lights data..."
        IotImportEvent.Database.Lights.ImportDataDone -> "Lights data successfully imported!"
    }

    /**
     * Switch names come from switch.device.name. A move finish pairs only when both the switch and
     * the zone are ==. A removal from a zone pairs on the switch alone and prints the fixed word
     * "zone" instead of a zone name.
     */
    private fun describeSwitch(
        switchEvent: IotImportEvent.Database.Switch
    ): String = when (switchEvent) {
        is IotImportEvent.Database.Switch.UpdateStarted -> "Updating %s local state ...".format("switch ${switchEvent.switch.device.name}")
        is IotImportEvent.Database.Switch.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Switch ${switchEvent.switch.device.name}",
            timeSinceEvent(switchEvent, IotImportEvent.Database.Switch.UpdateStarted(switchEvent.switch)) { done, started -> done.switch == started.switch }
        )
        is IotImportEvent.Database.Switch.RemovalStarted -> "Removing %s ...".format("switch ${switchEvent.switch.device.name}")
        is IotImportEvent.Database.Switch.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "Switch ${switchEvent.switch.device.name}",
            timeSinceEvent(switchEvent, IotImportEvent.Database.Switch.RemovalStarted(switchEvent.switch)) { done, started -> done.switch == started.switch }
        )
        is IotImportEvent.Database.Switch.MoveToZoneStarted -> "Moving %s to %s ...".format("switch ${switchEvent.switch.device.name}", "zone ${switchEvent.zone.name}")
        is IotImportEvent.Database.Switch.MoveToZoneDone -> "%s successfully moved to %s! Moving took %s".format(
            "Switch ${switchEvent.switch.device.name}",
            "zone ${switchEvent.zone.name}",
            timeSinceEvent(switchEvent, IotImportEvent.Database.Switch.MoveToZoneStarted(switchEvent.switch, switchEvent.zone)) { done, started -> done.switch == started.switch && done.zone == started.zone }
        )
        is IotImportEvent.Database.Switch.RemovalFromZoneStarted -> "Removing %s from %s ...".format("switch ${switchEvent.switch.device.name}", "zone")
        is IotImportEvent.Database.Switch.RemovalFromZoneDone -> "%s successfully removed from %s! Removing took %s".format(
            "Switch ${switchEvent.switch.device.name}",
            "zone",
            timeSinceEvent(switchEvent, IotImportEvent.Database.Switch.RemovalFromZoneStarted(switchEvent.switch)) { done, started -> done.switch == started.switch }
        )
    }

    /**
     * A move finish, to a zone or to a solnoTix, pairs only when both the sensor and the target
     * are ==. A removal pairs on the sensor alone and prints the fixed word "zone" or "solnoTix"
     * for the target.
     */
    private fun describeSensor(
        sensor: IotImportEvent.Database.Sensor
    ): String = when (sensor) {
        is IotImportEvent.Database.Sensor.UpdateStarted -> "Updating %s local state ...".format("sensor ${sensor.sensor.name}")
        is IotImportEvent.Database.Sensor.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Sensor ${sensor.sensor.name}",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.UpdateStarted(sensor.sensor)) { done, started -> done.sensor == started.sensor }
        )
        is IotImportEvent.Database.Sensor.RemovalStarted -> "Removing %s ...".format("sensor ${sensor.sensor.name}")
        is IotImportEvent.Database.Sensor.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "Sensor ${sensor.sensor.name}",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.RemovalStarted(sensor.sensor)) { done, started -> done.sensor == started.sensor }
        )
        is IotImportEvent.Database.Sensor.MoveToZoneStarted -> "Moving %s to %s ...".format("sensor ${sensor.sensor.name}", "zone ${sensor.zone.name}")
        is IotImportEvent.Database.Sensor.MoveToZoneDone -> "%s successfully moved to %s! Moving took %s".format(
            "Sensor ${sensor.sensor.name}",
            "zone ${sensor.zone.name}",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.MoveToZoneStarted(sensor.sensor, sensor.zone)) { done, started -> done.sensor == started.sensor && done.zone == started.zone }
        )
        is IotImportEvent.Database.Sensor.MoveToSolnoTixStarted -> "Moving %s to %s ...".format("sensor ${sensor.sensor.name}", "solnoTix ${sensor.solnoTix.name}")
        is IotImportEvent.Database.Sensor.MoveToSolnoTixDone -> "%s successfully moved to %s! Moving took %s".format(
            "Sensor ${sensor.sensor.name}",
            "solnoTix ${sensor.solnoTix.name}",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.MoveToSolnoTixStarted(sensor.sensor, sensor.solnoTix)) { done, started -> done.sensor == started.sensor && done.solnoTix == started.solnoTix }
        )
        is IotImportEvent.Database.Sensor.RemovalFromZoneStarted -> "Removing %s from %s ...".format("sensor ${sensor.sensor.name}", "zone")
        is IotImportEvent.Database.Sensor.RemovalFromZoneDone -> "%s successfully removed from %s! Removing took %s".format(
            "Sensor ${sensor.sensor.name}",
            "zone",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.RemovalFromZoneStarted(sensor.sensor)) { done, started -> done.sensor == started.sensor }
        )
        is IotImportEvent.Database.Sensor.RemovalFromSolnoTixStarted -> "Removing %s from %s ...".format("sensor ${sensor.sensor.name}", "solnoTix")
        is IotImportEvent.Database.Sensor.RemovalFromSolnoTixDone -> "%s successfully removed from %s! Removing took %s".format(
            "Sensor ${sensor.sensor.name}",
            "solnoTix",
            timeSinceEvent(sensor, IotImportEvent.Database.Sensor.RemovalFromSolnoTixStarted(sensor.sensor)) { done, started -> done.sensor == started.sensor }
        )
    }

    /**
     * Has the same shape as the switch branches, but takes names from gateway.name. Moves pair on
     * gateway and zone, and removals pair on gateway only.
     */
    private fun describeGateway(
        gateway: IotImportEvent.Database.Gateway
    ): String = when (gateway) {
        is IotImportEvent.Database.Gateway.UpdateStarted -> "Updating %s local state ...".format("gateway ${gateway.gateway.name}")
        is IotImportEvent.Database.Gateway.UpdateDone -> "%s local state successfully updated! Updating took %s".format(
            "Gateway ${gateway.gateway.name}",
            timeSinceEvent(gateway, IotImportEvent.Database.Gateway.UpdateStarted(gateway.gateway)) { done, started -> done.gateway == started.gateway }
        )
        is IotImportEvent.Database.Gateway.RemovalStarted -> "Removing %s ...".format("gateway ${gateway.gateway.name}")
        is IotImportEvent.Database.Gateway.RemovalDone -> "%s successfully removed! Removing took %s".format(
            "Gateway ${gateway.gateway.name}",
            timeSinceEvent(gateway, IotImportEvent.Database.Gateway.RemovalStarted(gateway.gateway)) { done, started -> done.gateway == started.gateway }
        )
        is IotImportEvent.Database.Gateway.MoveToZoneStarted -> "Moving %s to %s ...".format("gateway ${gateway.gateway.name}", "zone ${gateway.zone.name}")
        is IotImportEvent.Database.Gateway.MoveToZoneDone -> "%s successfully moved to %s! Moving took %s".format(
            "Gateway ${gateway.gateway.name}",
            "zone ${gateway.zone.name}",
            timeSinceEvent(gateway, IotImportEvent.Database.Gateway.MoveToZoneStarted(gateway.gateway, gateway.zone)) { done, started -> done.gateway == started.gateway && done.zone == started.zone }
        )
        is IotImportEvent.Database.Gateway.RemovalFromZoneStarted -> "Removing %s from %s ...".format("gateway ${gateway.gateway.name}", "zone")
        is IotImportEvent.Database.Gateway.RemovalFromZoneDone -> "%s successfully removed from %s! Removing took %s".format(
            "Gateway ${gateway.gateway.name}",
            "zone",
            timeSinceEvent(gateway, IotImportEvent.Database.Gateway.RemovalFromZoneStarted(gateway.gateway)) { done, started -> done.gateway == started.gateway }
        )
    }

    /**
     * Times since a latest matching event of the class as startEvent
     *
     * @see timeSinceEventOfType
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : IotImportEvent, S : IotImportEvent> timeSinceEvent(
        event: T,
        startEvent: S,
        matches: (T, S) -> Boolean = { _, _ -> true }
    ): String {
        // findLast walks from the newest entry to the oldest. So if two starts for the same item
        // are recorded with no finish between them, the later start is the one measured.
        val startEventObj: IotImportEvent? = events
            .findLast {
                // The class test asks whether the template is an instance of each recorded event's
                // runtime class. The predicate runs only after that test passes, so the unchecked
                // cast to S is applied only to entries that passed it. The predicate receives the
                // finish event and the recorded start, never the template.
                it::class.isInstance(startEvent) && matches(event, it as S)
            }

        // The duration is the finish timestamp minus the start's, rendered as an ISO-8601 duration
        // with its first two characters ("PT") removed. For example, a start at 3000 ms and a
        // finish at 93000 ms give 90000 ms, which renders as "PT1M30S" and is logged as "1M30S".
        return if (startEventObj != null) {
            (event.timestampMillis.milliseconds - startEventObj.timestampMillis.milliseconds)
                .toIsoString().substring(2)
        } else {
            // No recorded start passed the predicate, so this falls back to the newest event of
            // the template's class, no matter which item it belonged to. The printed time may
            // therefore be measured from another item's start.
            timeSinceEventOfType(event, startEvent::class)
        }
    }

    /**
     * Times since latest event of same type as startEventType
     */
    private fun timeSinceEventOfType(
        event: IotImportEvent,
        startEventType: KClass<out IotImportEvent>
    ): String {
        // Serves as the fallback for timeSinceEvent and as the overall import timer. It takes the
        // newest recorded event of the given class without any pairing.
        val startEventObj: IotImportEvent? = events
            .findLast {
                startEventType.isInstance(it)
            }

        // Renders the duration the same way as timeSinceEvent. If no event of the class was ever
        // logged, for example when a finish arrives with no start before it, the placeholder text
        // is used and nothing fails.
        return if (startEventObj != null) {
            (event.timestampMillis.milliseconds - startEventObj.timestampMillis.milliseconds)
                .toIsoString().substring(2)
        } else {
            "(failed to compute duration)"
        }
    }

    /**
     * Records the given event and logs a description of it
     */
    fun logEvent(event: IotImportEvent) {
        // All the work, the append included, runs inside runCatching. So an exception while
        // naming, describing or formatting an event is logged with its stack trace and does not
        // reach the code driving the import.
        runCatching {
            // The event is recorded before it is described, so later finishes can find it as their
            // start even if describing it below fails.
            events.add(event)

            // For example, "com.rensabex.talsania.iot.backup.IotImportEvent.Download.Started"
            // becomes "Download.Started". If the delimiter is missing, the whole name is kept. If
            // the class has no qualified name, eventName is null and the logged line starts with
            // "null".
            val eventName = event::class
                .qualifiedName
                ?.substringAfter(IotImportEvent::class.simpleName + ".")

            // This when has no else branch, so it must stay exhaustive. A new event category needs
            // a branch here, usually with its own describe method. The Imported total is measured
            // from the newest Started of any project id, because it uses timeSinceEventOfType with
            // no pairing.
            val description = when (event) {
                is IotImportEvent.Started -> "Importing project ${event.id}"
                is IotImportEvent.Download -> describeDownload(event)
                is IotImportEvent.Database.Project -> describeProject(event)
                is IotImportEvent.Database.Groups -> describeGroups(event)
                is IotImportEvent.Database.Zone -> describeZone(event)
                is IotImportEvent.Database.SolnoTix -> describeSolnoTix(event)
                is IotImportEvent.Database.Lights -> describeLights(event)
                is IotImportEvent.Database.Switch -> describeSwitch(event)
                is IotImportEvent.Database.Sensor -> describeSensor(event)
                is IotImportEvent.Database.Gateway -> describeGateway(event)
                is IotImportEvent.Imported -> "Project ${event.updatedProject.name} successfully imported! " +
                        "Import took ${timeSinceEventOfType(event, IotImportEvent.Started::class)}"
            }

            // Both the success path and the failure path log through logDebugTagged, with this
            // instance and LOG_TAG as the first two arguments. The success line is the short event
            // name, a colon, then the description.
            logDebugTagged(
                this,
                LOG_TAG,
                eventName + ": " + description
            )
        }.onFailure { e ->
            logDebugTagged(
                this,
                LOG_TAG,
                "Failed to log import event $event because of error ${e.stackTraceToString()}"
            )
        }
    }

    /**
     * Holds the single tag that this class's log calls share.
     */
    companion object {
        /**
         * Passed as the tag of every log call here, on both the success and failure paths. The
         * escapes are part of the literal as written.
         */
        private const val LOG_TAG = "Network \u2601\ufe0f}\ufe0f online.backup.event.import"
    }
}
