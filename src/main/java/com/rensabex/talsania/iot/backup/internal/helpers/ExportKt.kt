/*
 * Builds calls that move local lighting data outward. Export calls gather a SolnoTix, group or
 * zone from local APIs, serialize it to JSON and hand it to ExportOperations together with a
 * freshly generated id. Upload calls push project, group, zone and SolnoTix metadata to a
 * RemoteService and save the returned definition through ApiServices. Every function wraps its
 * work in callOn and executes each nested call in turn, so the steps run in the order written.
 * Each upload first resolves its node definition. It then updates the existing remote entry, or
 * creates one when the definition is null, and stores the result with the signed-in account's
 * email as syncedBy.
 */
@file:JvmName("ExportKt")

package com.rensabex.talsania.iot.backup.internal.helpers

import app.definition.ContentBuildersKt.updateGroupMetadata
import app.definition.ContentBuildersKt.createGroupZone
import app.definition.ContentBuildersKt.createGroupZoneNamed
import app.definition.ContentBuildersKt.updateProjectMetadata
import app.definition.ContentBuildersKt.updateSolnoTixMetadata
import app.definition.ContentBuildersKt.createProjectZone
import app.definition.ContentBuildersKt.createRootZone
import app.definition.ContentBuildersKt.updateZoneMetadata
import app.export.ExportOperations
import app.lighting.ControlOperations
import app.ellator.IdGenerator
import app.ellator.LabelResolver
import app.model3.ApiServices
import app.model3.EmergencyTestType2
import app.model3.Place
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.toAlternate
import app.model3.toLocalId
import app.model3.toProjectId
import com.rensabex.talsania.backup.ext.signedInAccount
import com.rensabex.talsania.backup.ext.saveSolnoTixDefinition
import com.rensabex.talsania.backup.ext.saveGroupDefinition
import com.rensabex.talsania.backup.ext.saveProjectDefinition
import com.rensabex.talsania.backup.ext.saveZoneDefinition
import com.rensabex.talsania.backup.mapping.fromGroup
import com.rensabex.talsania.backup.mapping.groupToJson
import com.rensabex.talsania.backup.mapping.toBackup
import com.rensabex.talsania.backup.mapping.toJson
import com.rensabex.talsania.backup.mapping.toZoneMetadata
import com.rensabex.talsania.backup.mapping.zoneMetadataToJson
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider
import java.util.Date

/**
 * Exports one SolnoTix by converting its backup form to JSON and passing it to exportSolnoTix with
 * the SolnoTix id and a new id from IdGenerator.newDaId. The block's value is whatever that
 * export's execute returns.
 */
internal fun createSolnoTixExportCall(
    exportCallFactory: ExportOperations,
    solnoTix: SolnoTix
) = callOn {
    val daId = IdGenerator.newDaId()
    val json = solnoTix.toBackup().toJson()
    exportCallFactory
        .exportSolnoTix(solnoTix.id, daId, json)
        .execute()
}

/**
 * Collects what a group export needs from local APIs: virtual group state, energy, settings and
 * both emergency test schedules. It then serializes them with fromGroup and groupToJson and
 * exports the JSON with the group id and a new id from IdGenerator.newGId.
 */
internal fun createGroupExportCall(
    exportCallFactory: ExportOperations,
    localPipe: ApiServices,
    localConfigurationManager: ControlOperations,
    group: Group
) = callOn {
    // applyToGroup may yield null, in which case fromGroup below receives an empty property list
    // instead of failing.
    val virtualGroup = localConfigurationManager
        .applyToGroup(localPipe, group)

    val energy = localPipe
        .provideActivityApi()
        .getEnergy(group.groupId)
        .execute()

    val groupSettings = localPipe
        .provideGroupApi()
        .getSettings(group.groupId)
        .execute()

    // Function and duration schedules are fetched by separate EmergencyTestType2 lookups and are
    // passed to fromGroup in that order after energy, properties and settings.
    val functionSchedule = localPipe
        .provideScheduleApi()
        .findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyFunction)
        .execute()
    val durationSchedule = localPipe
        .provideScheduleApi()
        .findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyDuration)
        .execute()

    val gid = IdGenerator.newGId()
    val json = group
        .fromGroup(
            energy, virtualGroup?.properties ?: emptyList(),
            groupSettings, functionSchedule, durationSchedule
        )
        .groupToJson()

    exportCallFactory
        .exportGroup(group.groupId, gid, json)
        .execute()
}

/**
 * Follows the group export, but energy and the first schedule lookups are keyed by the zone id.
 * Settings and the fallback schedules come from the group that owns the zone.
 */
internal fun createZoneExportCall(
    exportCallFactory: ExportOperations,
    localPipe: ApiServices,
    localConfigurationManager: ControlOperations,
    zone: Zone
) = callOn {
    val virtualZone = localConfigurationManager
        .applyToZone(localPipe, zone)

    val energy = localPipe
        .provideActivityApi()
        .getZoneEnergy(zone.id)
        .execute()

    // The owning group has to be fetched before the settings and fallback schedule lookups,
    // because all of them use its groupId.
    val group = localPipe
        .provideGroupApi()
        .getGroupOfZone(zone.id)
        .execute()

    val groupSettings = localPipe
        .provideGroupApi()
        .getSettings(group.groupId)
        .execute()

    // Without a zone-level schedule, the schedule of the zone's group is used
    val functionSchedule = localPipe
        .provideScheduleApi()
        .replaceSchedule(zone.id, EmergencyTestType2.EmergencyFunction)
        .execute() ?: localPipe
        .provideScheduleApi()
        .findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyFunction)
        .execute()
    // Applies the same zone-then-group fallback as the function schedule, here for the duration
    // test type.
    val durationSchedule = localPipe
        .provideScheduleApi()
        .replaceSchedule(zone.id, EmergencyTestType2.EmergencyDuration)
        .execute() ?: localPipe
        .provideScheduleApi()
        .findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyDuration)
        .execute()

    // exportZone receives the zone's own id, this generated zid and the metadata JSON built from
    // the values gathered above.
    val zid = IdGenerator.newZId()
    val json = zone
        .toZoneMetadata(
            energy,
            virtualZone?.properties ?: emptyList(),
            groupSettings,
            functionSchedule,
            durationSchedule
        )
        .zoneMetadataToJson()

    exportCallFactory
        .exportZone(zone.id, zid, json)
        .execute()
}

/**
 * Uploads SolnoTix metadata. The provider resolves the project, parent and SolnoTix definitions
 * for dalId. An existing SolnoTix definition is updated remotely; otherwise a new one is created
 * under its parent. Either way the resulting definition is saved locally under dalId.
 */
internal fun uploadSolnoTixMetadataCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    dalId: Long,
    name: String,
    content: LabelResolver,
    definitionProvider: NodeDefinitionProvider
) = callOn {
    val daouNodeDefinition = definitionProvider
        .solnoTix(dalId.toAlternate())
        .execute()

    val projectDefinition = daouNodeDefinition.projectDefinition
    val groupDefinition = daouNodeDefinition.parentDefinition
    val solnoTixDefinition = daouNodeDefinition.solnoTixDefinition
    // This is null when no account is signed in, and the saved definition then carries a null
    // syncedBy.
    val syncTokenUpdatedAt = localPipe
        .signedInAccount()
        ?.email
    if (solnoTixDefinition != null) {
        val solnoTix = updateSolnoTixMetadata(
            remotePipe,
            projectDefinition,
            solnoTixDefinition,
            content
        )
        // copy keeps every other stored field and replaces only id, eTag, syncedAt and syncedBy
        // with the remote result and the current sync data.
        val updatedSolnoTixDefinition = solnoTixDefinition.copy(
            id = solnoTix.id,
            eTag = solnoTix.eTag,
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt,
        )
        localPipe.saveSolnoTixDefinition(dalId, updatedSolnoTixDefinition)
    } else {
        // When the parent is anything other than Group2 or Zone2, for example null, check throws
        // IllegalStateException before any remote call, so nothing is created or saved.
        check(groupDefinition is Place.Group2 || groupDefinition is Place.Zone2) {
            "Daylight area parent can only be group of zone!"
        }
        val result = createGroupZone(
            remotePipe,
            projectDefinition,
            groupDefinition,
            content,
            name
        )
        // Each Date() is constructed separately, so createdAt, updatedAt and syncedAt can differ
        // by a few milliseconds.
        val updatedSolnoTixDefinition = Place.SolnoTix2(
            result.id,
            result.eTag,
            result.location,
            result.name,
            createdAt = Date(),
            updatedAt = Date(),
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveSolnoTixDefinition(dalId, updatedSolnoTixDefinition)
    }
}

/**
 * Uploads group metadata. An existing group definition is updated remotely and re-saved with the
 * returned id and eTag. Otherwise a zone is created directly under the project and stored locally
 * as a Group2 under groupId.
 */
internal fun uploadGroupMetadataCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    groupId: Long,
    name: String,
    content: LabelResolver,
    definitionProvider: NodeDefinitionProvider
) = callOn {
    val groupNodeDefinition = definitionProvider
        .group(groupId.toLocalId())
        .execute()

    val projectDefinition = groupNodeDefinition.projectDefinition
    val groupDefinition = groupNodeDefinition.groupDefinition
    val syncTokenUpdatedAt = localPipe
        .signedInAccount()
        ?.email
    if (groupDefinition != null) {
        val group = updateGroupMetadata(
            remotePipe,
            projectDefinition,
            groupDefinition,
            content
        )
        val updatedGroupDefinition = groupDefinition.copy(
            id = group.id,
            eTag = group.eTag,
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveGroupDefinition(groupId, updatedGroupDefinition)
    } else {
        // No parent check is made here, because the new entry is created under the project
        // definition alone.
        val result = createProjectZone(
            remotePipe,
            projectDefinition,
            content,
            name
        )
        val updatedGroupDefinition = Place.Group2(
            result.id,
            result.eTag,
            result.location,
            result.name,
            createdAt = Date(),
            updatedAt = Date(),
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveGroupDefinition(groupId, updatedGroupDefinition)
    }
}

/**
 * Resolves the project definition from the provider and then delegates to the overload that takes
 * the definition directly.
 */
internal fun uploadProjectMetadataCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    projectId: ResourceId.LocalId,
    name: String,
    content: LabelResolver,
    definitionProvider: NodeDefinitionProvider
): Call<Place.Project> = callOn {
    val projectDefinition = definitionProvider
        .project()
        .execute()
    // The inner call is created and executed inside this block, so its result becomes the result
    // of this call.
    uploadProjectMetadataCall(localPipe, remotePipe, projectId, name, content, projectDefinition)
        .execute()
}

/**
 * Updates the given project remotely, or, when it is null, creates a root zone and stores it as a
 * new Place.Project under projectId.
 */
internal fun uploadProjectMetadataCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    projectId: ResourceId.LocalId,
    name: String,
    content: LabelResolver,
    project: Place.Project?
): Call<Place.Project> = callOn {
    val syncTokenUpdatedAt = localPipe
        .signedInAccount()
        ?.email
    if (project != null) {
        val createdProject = updateProjectMetadata(
            remotePipe,
            project,
            content
        )
        // Only id, eTag and syncedBy are replaced. All other fields of the stored project are kept
        // as they were.
        val synchedProject = project.copy(
            id = createdProject.id,
            eTag = createdProject.eTag,
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveProjectDefinition(projectId, synchedProject)
    } else {
        // createRootZone receives only the name and content, because there is no project
        // definition yet to attach it to.
        val zone = createRootZone(remotePipe, name, content)
        val createdProject = Place.Project(
            zone.id,
            zone.eTag,
            zone.location,
            zone.name,
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        // The stored project gets syncedAt set to the current time and syncedBy set to the token's
        // email, as in the other branches.
        val synchedProject = createdProject.copy(
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveProjectDefinition(projectId, synchedProject)
    }
}

/**
 * Uploads zone metadata. It resolves project, group and zone definitions for the zone, then
 * updates an existing zone definition or creates a new zone under the group. Either way the
 * outcome is saved under zoneId.
 */
internal fun uploadZoneMetadataCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    zoneId: Long,
    name: String,
    content: LabelResolver,
    definitionProvider: NodeDefinitionProvider
) = callOn {
    val zoneNodeDefinition = definitionProvider
        .zone(zoneId.toProjectId())
        .execute()

    val projectDefinition = zoneNodeDefinition.projectDefinition
    val groupDefinition = zoneNodeDefinition.groupDefinition
    val zoneDefinition = zoneNodeDefinition.zoneDefinition
    val syncTokenUpdatedAt = localPipe
        .signedInAccount()
        ?.email
    if (zoneDefinition != null) {
        // Unlike the group upload, the remote update also receives the group definition alongside
        // the project and zone definitions.
        val zone = updateZoneMetadata(
            remotePipe,
            projectDefinition,
            groupDefinition,
            zoneDefinition,
            content
        )
        val updatedZoneDefinition = zoneDefinition.copy(
            id = zone.id,
            eTag = zone.eTag,
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveZoneDefinition(zoneId, updatedZoneDefinition)
    } else {
        // The new zone is created under the provider's group definition with the given name, then
        // stored as a Zone2 with freshly constructed timestamps.
        val result = createGroupZoneNamed(
            remotePipe,
            projectDefinition,
            groupDefinition,
            content,
            name
        )
        val updatedZoneDefinition = Place.Zone2(
            result.id,
            result.eTag,
            result.location,
            result.name,
            createdAt = Date(),
            updatedAt = Date(),
            syncedAt = Date(),
            syncedBy = syncTokenUpdatedAt
        )
        localPipe.saveZoneDefinition(zoneId, updatedZoneDefinition)
    }
}
