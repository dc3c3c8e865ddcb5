/*
 * Extension functions on ApiServices that read, save and stamp zone, group, SolnoTix and project
 * records through the API providers. Each save looks the record up under an id derived from its
 * Long or local id, then updates the record if found or creates it if not. The seal functions copy
 * the metadata with a sync time and the signed-in account's email, then hand the copy to the
 * matching save. Most writes come in pairs: a Call-returning form, and a blocking form that
 * executes that Call and returns its result.
 */
package com.rensabex.talsania.backup.ext

import app.model3.Account
import app.model3.ApiServices
import app.model3.DeviceId
import app.model3.LocalIdValue
import app.model3.Place
import app.model3.Project
import app.model3.ResourceId
import app.model3.State
import app.model3.UnSyncedDevice
import app.model3.toAlternate
import app.model3.toLocalId
import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import java.util.Date

/**
 * Looks the zone up under DeviceId.toProjectId(id) and updates under that same converted id, but
 * the create branch passes the raw Long id.
 */
fun ApiServices.saveZoneDefinitionCall(
    id: Long,
    definition: Place.Zone2
): Call<Place.Zone2> =
    callOn {
        val existing = findZone(DeviceId.toProjectId(id))

        if (existing != null) {
            provideTestResultApi().updateZone(DeviceId.toProjectId(id), definition).execute()
        } else {
            provideTestResultApi().createZone(id, definition).execute()
        }
    }

fun ApiServices.saveZoneDefinition(
    id: Long,
    definition: Place.Zone2
): Place.Zone2 =
    saveZoneDefinitionCall(id, definition).execute()

fun ApiServices.sealSolnoTixMetadata(
    id: Long,
    metadata: Place.SolnoTix2,
    syncedAt: Date
): Place.SolnoTix2 =
    sealSolnoTixMetadataCall(id, metadata, syncedAt).execute()

/**
 * Because copy is used, the caller's metadata object keeps its old syncedAt and syncedBy values.
 */
fun ApiServices.sealSolnoTixMetadataCall(
    id: Long,
    metadata: Place.SolnoTix2,
    syncedAt: Date
): Call<Place.SolnoTix2> =
    callOn {
        // Each seal fetches the current State again, so sealing costs one extra request before the
        // save.
        val account = signedInAccount()
        val updated = metadata.copy(
            syncedAt = syncedAt,
            syncedBy = account?.email
        )

        // This save chooses between update and create the same way as a direct
        // saveSolnoTixDefinition call.
        saveSolnoTixDefinition(id, updated)
    }

fun ApiServices.sealGroupMetadata(
    id: Long,
    metadata: Place.Group2,
    syncedAt: Date
): Place.Group2 =
    sealGroupMetadataCall(id, metadata, syncedAt).execute()

fun ApiServices.sealGroupMetadataCall(
    id: Long,
    metadata: Place.Group2,
    syncedAt: Date
): Call<Place.Group2> =
    callOn {
        val account = signedInAccount()
        // With no signed-in account, syncedBy is written as null rather than keeping its previous
        // value.
        val updated = metadata.copy(
            syncedAt = syncedAt,
            syncedBy = account?.email
        )

        // The blocking save runs inside this Call's block, so the lookup and the write both happen
        // when the returned Call is executed.
        saveGroupDefinition(id, updated)
    }

fun ApiServices.sealProjectMetadata(
    projectId: ResourceId.LocalId,
    metadata: Place.Project,
    syncedAt: Date
): Place.Project =
    sealProjectMetadataCall(projectId, metadata, syncedAt).execute()

fun ApiServices.sealProjectMetadataCall(
    projectId: ResourceId.LocalId,
    metadata: Place.Project,
    syncedAt: Date
): Call<Place.Project> =
    callOn {
        val account = signedInAccount()
        val updated = metadata.copy(
            syncedAt = syncedAt,
            syncedBy = account?.email
        )

        // saveProjectDefinition chooses between update and create by looking up projectId.
        saveProjectDefinition(projectId, updated)
    }

fun ApiServices.sealZoneMetadata(
    id: Long,
    metadata: Place.Zone2,
    syncedAt: Date
): Place.Zone2 =
    sealZoneMetadataCall(id, metadata, syncedAt).execute()

fun ApiServices.sealZoneMetadataCall(
    id: Long,
    metadata: Place.Zone2,
    syncedAt: Date
): Call<Place.Zone2> =
    callOn {
        val account = signedInAccount()
        val updated = metadata.copy(
            syncedAt = syncedAt,
            syncedBy = account?.email
        )

        // The zone save checks for an existing zone under DeviceId.toProjectId(id) before choosing
        // update or create.
        saveZoneDefinition(id, updated)
    }

/**
 * Returns null when the current State has no account; the seal functions then store a null
 * syncedBy.
 */
fun ApiServices.signedInAccount(): Account? =
    currentHead().account

/**
 * Runs current() synchronously on every call, and nothing here keeps the result.
 */
fun ApiServices.currentHead(): State =
    provideMeasurementApi().current().execute()

/**
 * The local id's value is wrapped in LocalIdValue before it reaches the group API.
 */
fun ApiServices.listByProject(
    id: ResourceId.LocalId
): List<Group> =
    provideGroupApi().findAll(LocalIdValue(id.value)).execute()

/**
 * Costs one lookup request, keyed by the definition's parsed key.
 */
fun ApiServices.hasSolnoTix(
    definition: Place.SolnoTix2
): Boolean =
    (findExistingSolnoTix(definition) != null)

fun ApiServices.hasGroup(
    definition: Place.Group2
): Boolean =
    (findExistingGroup(definition) != null)

fun ApiServices.hasZone(
    definition: Place.Zone2
): Boolean =
    (findExistingZone(definition) != null)

/**
 * Only the negation of hasSolnoTix, so it makes the same single lookup.
 */
fun ApiServices.lacksSolnoTix(
    definition: Place.SolnoTix2
): Boolean =
    !hasSolnoTix(definition)

fun ApiServices.lacksGroup(
    definition: Place.Group2
): Boolean =
    !hasGroup(definition)

fun ApiServices.lacksZone(
    definition: Place.Zone2
): Boolean =
    !hasZone(definition)

fun ApiServices.findSolnoTix(
    id: ResourceId
): Place.SolnoTix2? =
    provideTestResultApi().getSolnoTix(id).execute()

fun ApiServices.findGroup(
    id: ResourceId
): Place.Group2? =
    provideTestResultApi().getGroup(id).execute()

fun ApiServices.findById(
    id: ResourceId
): Project? =
    findCallById(id).execute()

/**
 * Local ids go to the device API and remote ids to the test result API; since the when has no else
 * branch, these are the only two ResourceId cases. The Call is returned unexecuted, and findById
 * executes it.
 */
fun ApiServices.findCallById(
    id: ResourceId
): Call<Project?> =
    when (id) {
        is ResourceId.LocalId ->
            provideDeviceApi().getProjectByLocalId(id.value)
        is ResourceId.RemoteId -> {
            provideTestResultApi()
                .getCallByRemoteId(id)
        }
    }

fun ApiServices.findProject(
    id: ResourceId
): Place.Project? =
    provideTestResultApi().getProject(id).execute()

fun ApiServices.findZone(
    id: ResourceId
): Place.Zone2? =
    provideTestResultApi().getZone(id).execute()

/**
 * Identity here comes from definition.key parsed with fromString, not from a numeric id, so two
 * definitions with the same key find the same record.
 */
fun ApiServices.findExistingSolnoTix(
    definition: Place.SolnoTix2
): Place.SolnoTix2? =
    provideTestResultApi().getSolnoTix(definition.key.fromString()).execute()

fun ApiServices.findExistingGroup(
    definition: Place.Group2
): Place.Group2? =
    provideTestResultApi().getGroup(definition.key.fromString()).execute()

fun ApiServices.findExistingZone(
    definition: Place.Zone2
): Place.Zone2? =
    provideTestResultApi().getZone(definition.key.fromString()).execute()

fun ApiServices.replaceIncompleteDevicesCall(
    projectId: ResourceId.LocalId,
    unSyncedDevices: List<UnSyncedDevice>
): Call<Unit> =
    callOn {
        // All incomplete devices for the project are deleted first, so an empty list leaves the
        // project with none. Nothing restores the deleted entries if a later add fails.
        provideTestResultApi().deleteIncompleteDevices(projectId).execute()

        // Each device is added with its own request, in list order, using its containerUuid and
        // incompleteDevice.
        unSyncedDevices.forEach { unSyncedDevice ->
            provideTestResultApi().addIncompleteDevice(
                projectId,
                unSyncedDevice.containerUuid,
                unSyncedDevice.incompleteDevice
            ).execute()
        }
    }

fun ApiServices.saveSolnoTixDefinition(
    id: Long,
    definition: Place.SolnoTix2
): Place.SolnoTix2 =
    saveSolnoTixDefinitionCall(id, definition).execute()

fun ApiServices.saveSolnoTixDefinitionCall(
    id: Long,
    definition: Place.SolnoTix2
): Call<Place.SolnoTix2> =
    callOn {
        // The lookup and the update both use id.toAlternate(), while create receives the
        // unconverted id.
        val existing = findSolnoTix(id.toAlternate())

        if (existing != null) {
            provideTestResultApi().updateSolnoTix(id.toAlternate(), definition).execute()
        } else {
            provideTestResultApi().createSolnoTix(id, definition).execute()
        }
    }

fun ApiServices.saveGroupDefinition(
    id: Long,
    definition: Place.Group2
): Place.Group2 =
    saveGroupDefinitionCall(id, definition).execute()

fun ApiServices.saveGroupDefinitionCall(
    id: Long,
    definition: Place.Group2
): Call<Place.Group2> =
    callOn {
        // Groups are looked up and updated under id.toLocalId(), while create gets the raw Long.
        val existing = findGroup(id.toLocalId())

        if (existing != null) {
            provideTestResultApi().updateGroup(id.toLocalId(), definition).execute()
        } else {
            provideTestResultApi().createGroup(id, definition).execute()
        }
    }

fun ApiServices.saveProjectDefinition(
    projectId: ResourceId.LocalId,
    definition: Place.Project
): Place.Project =
    saveProjectDefinitionCall(projectId, definition).execute()

fun ApiServices.saveProjectDefinitionCall(
    projectId: ResourceId.LocalId,
    definition: Place.Project
): Call<Place.Project> =
    callOn {
        // Unlike the other saves, the same projectId is used for the lookup, the update and the
        // create.
        val existing = findProject(projectId)

        if (existing != null) {
            provideTestResultApi().updateProject(projectId, definition).execute()
        } else {
            provideTestResultApi().createProject(projectId, definition).execute()
        }
    }
