package com.rensabex.talsania.iot.backup.download

import app.model3.CompositeId
import app.model3.LocalIdValue
import app.model3.LocalPipe
import app.model3.MacAddress
import app.model3.ResourceId
import app.model3.asLocalIdOrThrow
import app.sync.IotLightSnapshot
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker
import com.rensabex.talsania.iot.backup.internal.IotGroup
import com.rensabex.talsania.iot.backup.internal.IotProject
import com.rensabex.talsania.iot.backup.internal.IotSolnoTix
import java.util.Date

/**
 * Stores a downloaded project in the local store: the project through the project save manager
 * (which attaches the signed-in account), each group with its lights, zones and daylight areas, and
 * the incomplete devices. The project, group, zone and area rows keep the definition of their
 * cloud node, so the project counts as synced with the tree it came from (as of the end of the import, after its rows
 * changed), and the change tracker reads its cloud tree again when it next may. A project the store already holds is replaced: its
 * groups (with their zones and lights) give way to those of the download.
 */
internal class IotProjectImporter(
    private val localPipe: LocalPipe,
    private val projectSaving: BackupDownloader,
    private val eventListener: (IotImportEvent) -> Unit,
    private val tracker: IotChangeTracker,
) {

    /** The cloud project a download is asked for, by its own id or by the local project backed up there. */
    fun remoteIdOf(id: ResourceId): ResourceId.RemoteId = when (id) {
        is ResourceId.RemoteId -> id
        is ResourceId.LocalId -> ResourceId.RemoteId(checkNotNull(localPipe.backupMetadata().getPlace(id).execute()) {
            "Project $id is not backed up"
        }.key)
    }

    fun import(project: IotProject): Call<CompositeId> = callOn {
        val remoteId = ResourceId.RemoteId(project.project.definition.id)
        val known = localPipe.backupMetadata().localIdFor(remoteId).execute()
        val localId = known?.also { replace(it, project) }
            ?: projectSaving.create(project.project.node, null).execute().id.asLocalIdOrThrow().also {
                localPipe.backupMetadata().createProject(it, project.project.definition).execute()
            }

        eventListener(IotImportEvent.Database.Groups.ImportStarted)
        project.groups.forEach { importGroup(localId, it) }
        eventListener(IotImportEvent.Database.Groups.ImportDone)
        project.unSyncedDevices.forEach {
            localPipe.backupMetadata().addIncompleteDevice(localId, it.containerUuid, it.incompleteDevice).execute()
        }

        val synced = project.project.definition.copy(syncedAt = Date())
        localPipe.backupMetadata().updateProject(localId, synced).execute()
        tracker.invalidateRemote(remoteId, IotChangeTracker.InvalidationStrategy.RELOAD)
        eventListener(IotImportEvent.Imported(remoteId, localPipe.projects().getProjectByLocalId(localId.value).execute()))
        CompositeId(localId, remoteId)
    }

    private fun replace(localId: ResourceId.LocalId, project: IotProject) {
        projectSaving.update(project.project.node.copy(id = localId), null).execute()
        localPipe.backupMetadata().deleteIncompleteDevices(localId).execute()
        localPipe.groups().findAll(LocalIdValue(localId.value)).execute().forEach { group ->
            eventListener(IotImportEvent.Database.Groups.Group.RemovalStarted(group))
            localPipe.groups().remove(LocalIdValue(group.id)).execute()
            eventListener(IotImportEvent.Database.Groups.Group.RemovalDone(group))
        }
    }

    /**
     * A light joins the group first (its default zone), then moves into its zone; the lights of a
     * daylight area are attached to the area where they stand.
     */
    private fun importGroup(projectId: ResourceId.LocalId, iotGroup: IotGroup) {
        val group = localPipe.groups().add(LocalIdValue(projectId.value), iotGroup.group).execute()
        localPipe.backupMetadata().createGroup(group.id, iotGroup.settings).execute()
        iotGroup.devices.forEach { addLight(group.id, it, null) }
        iotGroup.daylightAreas.forEach {
            importArea(group.id, it, localPipe.daylightAreas().addToGroup(group.id, it.solnoTix).execute(), null)
        }
        iotGroup.zones.forEach { iotZone ->
            val zone = localPipe.zones().add(group.id, iotZone.zone).execute()
            localPipe.backupMetadata().createZone(zone.id.value, iotZone.settings).execute()
            iotZone.lights.forEach { addLight(group.id, it, zone) }
            iotZone.daylightAreas.forEach {
                importArea(group.id, it, localPipe.daylightAreas().addToZone(zone.id.value, it.solnoTix).execute(), zone)
            }
        }
    }

    private fun addLight(groupId: Long, light: IotLightSnapshot, zone: Zone?): Light =
        localPipe.lights().add(groupId, light.light).execute().also { stored ->
            zone?.let { localPipe.lights().moveToZone(stored, it).execute() }
        }

    private fun importArea(groupId: Long, iotArea: IotSolnoTix, area: SolnoTix, zone: Zone?) {
        localPipe.backupMetadata().createSolnoTix(area.id.value, iotArea.settings).execute()
        iotArea.devices.forEach {
            val light = addLight(groupId, it, zone)
            localPipe.daylightAreas().attachLight(area.id.value, MacAddress(light.macAddress.bytes)).execute()
        }
    }
}
