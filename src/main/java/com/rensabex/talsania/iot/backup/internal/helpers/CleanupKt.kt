/*
 * Removes groups, zones and daylight areas from the remote backup in two batched passes. First the
 * device removals for each affected node are composed onto an await composer and executed. Then
 * the node removals themselves are composed onto a batch handle from the remote pipe and executed.
 * Both passes walk the same tree shape, children before their parents, and report Started/Done
 * events through an optional emitter while wrapping failures in node-specific OnlineBackupError
 * types. One entry point removes a given list of groups outright; the other removes only the parts
 * that localPipe reports as lacking.
 */
package com.rensabex.talsania.iot.backup.internal.helpers

import batch.toBatchPipe
import com.rensabex.talsania.backup.core.ext.toIotId
import com.rensabex.talsania.backup.ext.lacksSolnoTix
import com.rensabex.talsania.backup.ext.lacksGroup
import com.rensabex.talsania.backup.ext.lacksZone
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.OnlineBackupError
import com.rensabex.talsania.core.ext.doOnStart
import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.internal.IotThinSolnoTix
import com.rensabex.talsania.iot.backup.internal.IotThinGroup
import com.rensabex.talsania.iot.backup.internal.IotThinProject
import com.rensabex.talsania.iot.backup.internal.IotThinZone
import com.rensabex.talsania.iot.backup.internal.UuidCase
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceRemovalComposer
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceRemoveAwaitComposer
import config.getConfiguration
import app.model3.DeviceCollection
import app.model3.LocalPipe
import app.model3.RemoteService
import pipes.toHandle
import app.progress.ProgressCounter
import app.sync2.BackupService
import app.sync.SyncSnapshot
import util.trace

/**
 * Composes the removal of a daylight area that sits under `parent`, which is either a group or a
 * zone. Started and Done events carry the area's device count, and a failure is wrapped as
 * SolnoTixDeleteError. Nothing is returned; callers execute the batch on `devices` afterwards.
 */
private fun composeRemoveSolnoTixBatch(
    devices: DeviceCollection,
    project: IotThinProject,
    parent: SyncSnapshot,
    solnoTix: IotThinSolnoTix,
    emitter: ((IotExportEvent) -> Unit)?
) {
    devices.removeSolnoTix(project.project.project, parent.settings,
        solnoTix.settings)
        .doOnStart {
            // With a null emitter the event is skipped but the removal is still composed.
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.SolnoTix.RemovalStarted(
                    project.project.project.id.toIotId(),
                    parent.settings.id.toIotId(),
                    solnoTix.settings.id.toIotId(),
                    solnoTix.solnoTix.count
                )
            )
        }
        .doOnSuccess {
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.SolnoTix.RemovalDone(
                    project.project.project.id.toIotId(),
                    parent.settings.id.toIotId(),
                    solnoTix.settings.id.toIotId(),
                    solnoTix.solnoTix.count
                )
            )
        }
        .mapError { err ->
            OnlineBackupError.SolnoTixDeleteError(solnoTix.solnoTix, err)
        }.toListenable()
}


/**
 * Composes one removeDevice call per device listed on the daylight area, keyed under the area's
 * settings id. Each device gets its own Started/Done events and its own RemoveSolnoTixDeviceError
 * on failure. Nothing is returned; callers run the composed calls by executing backupService's
 * await call afterwards. An area with no devices composes nothing.
 */
private fun composeRemoveSolnoTixDevicesBatch(
    backupService: BackupService,
    solnoTix: IotThinSolnoTix,
    emitter: ((IotExportEvent) -> Unit)?
) {
    solnoTix.devices.forEach { device ->
        backupService.removeDevice(solnoTix.settings.id, UuidCase.deviceKey(device.id))
            .doOnStart {
                emitter?.invoke(IotExportEvent.Lights.Light.Removal.Started(device.id))
            }
            .doOnSuccess { emitter?.invoke(IotExportEvent.Lights.Light.Removal.Done(device.id)) }
            .mapError { err ->
                OnlineBackupError.RemoveSolnoTixDeviceError(solnoTix.solnoTix, device.id, err)
            }
            .toListenable()
    }
}

/**
 * Removes the group's zones and daylight areas before the group itself.
 */
private fun composeRemoveGroupBatch(
    devices: DeviceCollection,
    project: IotThinProject,
    group: IotThinGroup,
    emitter: ((IotExportEvent) -> Unit)?
) {
    val p = project.project.project
    // Order matters in the batch: each zone is composed after its own daylight areas, then come
    // the group's direct areas, and the group comes last. For a group with zones A and B, where A
    // has one area, the order is A's area, A, B, the group's areas, then the group.
    group.zones.forEach {
        composeRemoveZoneBatch(devices, project, group, it, emitter)
    }

    group.daylightAreas.forEach {
        composeRemoveSolnoTixBatch(devices, project, group, it, emitter)
    }

    // The group is removed only after everything under it, and its events carry the group's name
    // rather than a count, unlike the zone and area events.
    devices.removeGroup(p, group.settings)
        .doOnStart {
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.Group.RemovalStarted(
                    project.project.project.id.toIotId(),
                    group.settings.id.toIotId(),
                    group.group.name
                )
            )
        }
        .doOnSuccess {
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.Group.RemovalDone(
                    project.project.project.id.toIotId(),
                    group.settings.id.toIotId(),
                    group.group.name
                )
            )
        }
        .mapError { err ->
            OnlineBackupError.GroupDeleteError(group.group, err)
        }
        .toListenable()
}

/**
 * Composes device removals for a whole group subtree. First come the devices attached directly to
 * the group, keyed under the group's settings id. Then come every zone's devices, which include
 * that zone's daylight areas, and last the group's direct daylight areas. Every device in the
 * subtree thus gets one removal call, each with its own events and error.
 */
private fun composeRemoveGroupDevicesBatch(
    backupService: BackupService,
    group: IotThinGroup,
    emitter: ((IotExportEvent) -> Unit)?
) {
    group.devices.map { it.id }.forEach { deviceId ->
        backupService.removeDevice(group.settings.id, UuidCase.deviceKey(deviceId))
            .doOnStart {
                emitter?.invoke(
                    IotExportEvent.Lights.Light.Removal.Started(deviceId)
                )
            }
            .doOnSuccess {
                emitter?.invoke(
                    IotExportEvent.Lights.Light.Removal.Done(deviceId)
                )
            }
            .mapError { err -> OnlineBackupError.RemoveGroupDeviceError(group.group, deviceId, err) }
            .toListenable()
    }

    group.zones.forEach {
        composeRemoveZoneDevicesBatch(backupService, it, emitter)
    }

    group.daylightAreas.forEach {
        composeRemoveSolnoTixDevicesBatch(backupService, it, emitter)
    }
}

/**
 * Composes the node removal for each group in list order; an empty list composes nothing.
 */
private fun composeRemoveGroupsBatch(
    devices: DeviceCollection,
    project: IotThinProject,
    groups: List<IotThinGroup>,
    emitter: ((IotExportEvent) -> Unit)?
) {
    groups.forEach {
        composeRemoveGroupBatch(devices, project, it, emitter)
    }
}

/**
 * Device-level counterpart of composeRemoveGroupsBatch, walking the same list in the same order.
 */
private fun composeRemoveGroupsDevicesBatch(
    backupService: BackupService, groups:List<IotThinGroup>,
    emitter: ((IotExportEvent) -> Unit)?
) {
    groups.forEach {
        composeRemoveGroupDevicesBatch(backupService, it, emitter)
    }
}


/**
 * Composes the zone's daylight area removals first, each with the zone as parent, then the zone
 * itself. The zone's Started/Done events carry the zone count, and a failure becomes
 * ZoneDeleteError.
 */
private fun composeRemoveZoneBatch(
    devices: DeviceCollection,
    project: IotThinProject,
    group: IotThinGroup,
    zone: IotThinZone,
    emitter: ((IotExportEvent) -> Unit)?
) {
    val p = project.project.project
    zone.daylightAreas.forEach { solnoTix ->
        composeRemoveSolnoTixBatch(devices, project, zone, solnoTix, emitter)
    }
    // The zone is addressed through its group's settings as well as its own, so the group must be
    // the zone's actual parent.
    devices.removeZone(p, group.settings, zone.settings)
        .doOnStart {
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.Zone.RemovalStarted(
                    project.project.project.id.toIotId(),
                    group.settings.id.toIotId(),
                    zone.settings.id.toIotId(),
                    zone.zone.count
                )
            )
        }
        .doOnSuccess {
            emitter?.invoke(
                IotExportEvent.FamilyRemoval.Node.Zone.RemovalDone(
                    project.project.project.id.toIotId(),
                    group.settings.id.toIotId(),
                    zone.settings.id.toIotId(),
                    zone.zone.count
                )
            )
        }
        .mapError { err ->
            OnlineBackupError.ZoneDeleteError(zone.zone, err)
        }.toListenable()
}

/**
 * Removes the zone's own devices keyed under the zone's settings id, then delegates each of its
 * daylight areas, whose devices are keyed under the area's id instead.
 */
private fun composeRemoveZoneDevicesBatch(
    backupService: BackupService,
    zone: IotThinZone,
    emitter: ((IotExportEvent) -> Unit)?
) {
    zone.devices.forEach { device ->
        backupService.removeDevice(zone.settings.id, UuidCase.deviceKey(device.id))
            .doOnStart {
                emitter?.invoke(
                    IotExportEvent.Lights.Light.Removal.Started(device.id))
            }
            .doOnSuccess {
                emitter?.invoke(
                    IotExportEvent.Lights.Light.Removal.Done(device.id))
            }
            .mapError { err ->
                OnlineBackupError.RemoveZoneDeviceError(zone.zone, device.id, err)
            }
            .toListenable()
    }

    zone.daylightAreas.forEach { solnoTix ->
        composeRemoveSolnoTixDevicesBatch(backupService, solnoTix, emitter)
    }
}

/**
 * Removes the given groups entirely, with every group in the project as the default list and no
 * events when emitter is null. The device pass is executed before the node batch is even created.
 */
internal fun createRemoveGroupsCall(
    remotePipe: RemoteService,
    project: IotThinProject,
    groups: List<IotThinGroup> = project.groups,
    emitter: ((IotExportEvent) -> Unit)? = null,
): Call<Unit> =
    callOn {
        val projectId = project.project.project.id
        // The await composer wraps a plain removal composer for the same remote pipe and project.
        // It is passed below as the BackupService, so the device removals are composed onto it
        // until composeAwaitCall runs them.
        val awaitDevices = BatchDeviceRemoveAwaitComposer(
            remotePipe,
            projectId,
            BatchDeviceRemovalComposer(remotePipe, projectId),
        )
        composeRemoveGroupsDevicesBatch(awaitDevices, groups, emitter)
        // All composed device removals run here, before any node removal is composed, so nodes are
        // deleted only after their devices.
        awaitDevices.composeAwaitCall().execute()
        // A fresh batch handle serves as the DeviceCollection that the node compose helpers call
        // into.
        val devices =
            remotePipe
                .createBatchRemotePipe()
                .toBatchPipe()
                .toHandle()
        composeRemoveGroupsBatch(devices, project, groups, emitter)
        // The node pass is run through the handle's getConfiguration call.
        devices.getConfiguration().execute()
    }

/**
 * Removes from the remote side the devices and then the nodes that no longer exist locally.
 */
internal fun createRemoveNonLocalNodesCall(
    localPipe: LocalPipe,
    remotePipe: RemoteService,
    project: IotThinProject,
    emitter: (IotExportEvent) -> Unit,
    progressTracker: ProgressCounter
): Call<Unit> =
    callOn {
        val projectId = project.project.project.id
        val awaitDevices = BatchDeviceRemoveAwaitComposer(
            remotePipe,
            projectId,
            BatchDeviceRemovalComposer(remotePipe, projectId),
        )
        // A group lacking locally has its whole device subtree removed, and nothing below it is
        // inspected. Otherwise each zone is checked the same way, then each area under a present
        // zone, then the group's direct areas. Example: a present group with a missing zone Z and
        // a missing direct area D removes Z's devices, including Z's areas, and D's devices only.
        project.groups.forEach { group ->
            if (localPipe.lacksGroup(group.settings)) {
                composeRemoveGroupDevicesBatch(awaitDevices, group = group, emitter)
            } else {
                group.zones.forEach { zone ->
                    if (localPipe.lacksZone(zone.settings)) {
                        composeRemoveZoneDevicesBatch(awaitDevices, zone = zone, emitter)
                    } else {
                        zone.daylightAreas.forEach { solnoTix ->
                            if (localPipe.lacksSolnoTix(solnoTix.settings)) {
                                composeRemoveSolnoTixDevicesBatch(
                                    awaitDevices,
                                    solnoTix = solnoTix,
                                    emitter
                                )
                            }
                        }
                    }
                }
                // Direct areas are checked only when the group is present, because a missing
                // group's subtree removal already covers them.
                group.daylightAreas.forEach { solnoTix ->
                    if (localPipe.lacksSolnoTix(solnoTix.settings)) {
                        composeRemoveSolnoTixDevicesBatch(
                            awaitDevices, solnoTix = solnoTix, emitter
                        )
                    }
                }
            }
        }

        // Light.Started reports the current progress without moving it. Done advances the counter,
        // and Node.Done advances it again, so a completed call advances it twice.
        emitter(IotExportEvent.FamilyRemoval.Light.Started(progressTracker.progress))
        trace()
        // The device pass finishes before the node pass is composed, matching the order in
        // createRemoveGroupsCall.
        awaitDevices.composeAwaitCall().execute()
        trace()

        emitter(IotExportEvent.FamilyRemoval.Light.Done(progressTracker.advance()))

        val devices =
            remotePipe
                .createBatchRemotePipe()
                .toBatchPipe()
                .toHandle()

        // Uses the same walk and the same localPipe checks as the device pass, now composing node
        // removals. A missing group or zone is removed together with its children through the
        // subtree helpers, which keep children ahead of parents.
        project.groups.forEach { group ->
            if (localPipe.lacksGroup(group.settings)) {
                composeRemoveGroupBatch(devices, project, group = group, emitter)
            } else {
                group.zones.forEach { zone ->
                    if (localPipe.lacksZone(zone.settings)) {
                        composeRemoveZoneBatch(devices, project, group = group, zone = zone, emitter)
                    } else {
                        zone.daylightAreas.forEach { solnoTix ->
                            if (localPipe.lacksSolnoTix(solnoTix.settings)) {
                                composeRemoveSolnoTixBatch(
                                    devices,
                                    project,
                                    parent = zone,
                                    solnoTix = solnoTix,
                                    emitter
                                )
                            }
                        }
                    }
                }
                // Direct group areas use the group as parent, while areas under a present zone
                // above use the zone.
                group.daylightAreas.forEach { solnoTix ->
                    if (localPipe.lacksSolnoTix(solnoTix.settings)) {
                        composeRemoveSolnoTixBatch(
                            devices, project, group, solnoTix, emitter
                        )
                    }
                }
            }
        }
        // Node.Started carries no progress value; only Node.Done reports the advanced counter.
        emitter(IotExportEvent.FamilyRemoval.Node.Started)
        devices.getConfiguration().execute()
        emitter(IotExportEvent.FamilyRemoval.Node.Done(progressTracker.advance()))
    }
