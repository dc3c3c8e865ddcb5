/*
 * Reads and writes project, zone and group definitions, groups and devices in local storage
 * through a LocalPipe. Most operations come in pairs: a *Call variant wraps the work in an
 * ApiCall, and a plain variant executes that call at once and returns its result. Saves are
 * upserts that load the existing definition first, then update it if found or create it otherwise.
 * Sealing stamps a definition with a sync time and the current account's user name before passing
 * it to the matching save.
 */
package com.rensabex.talsania.iot.backup.internal.helpers

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Account
import com.rensabex.talsania.core.data.Device
import com.rensabex.talsania.core.data.Group
import app.model3.LocalPipe
import app.model3.NodeDefinition
import com.rensabex.talsania.core.data.NodeId
import com.rensabex.talsania.core.data.Project
import com.rensabex.talsania.core.data.SyncState
import com.rensabex.talsania.iot.backup.internal.ext.toNodeId
import java.util.Date

/**
 * Accepts only a KeyType id and passes its raw value to the project lookup.
 */
internal fun LocalPipe.groups(id: NodeId.KeyType): List<Group> =
    groups.getByProject(id.value).execute()

/**
 * KeyType ids are looked up in the projects store by value, and Ref ids are resolved through
 * definitions by key. The when is an expression, so it must cover every NodeId subtype.
 */
internal fun LocalPipe.loadLocalProjectCall(id: NodeId): ApiCall<Project?> =
    when (id) {
        is NodeId.KeyType -> projects.getProjectById(id.value)
        is NodeId.Ref -> definitions.getProjectByKey(id)
    }

internal fun LocalPipe.loadLocalProject(id: NodeId): Project? =
    loadLocalProjectCall(id).execute()

internal fun LocalPipe.loadProjectMetadata(id: NodeId): NodeDefinition? =
    definitions.getProject(id).execute()

internal fun LocalPipe.loadGroupMetadata(id: NodeId): NodeDefinition? =
    definitions.getGroup(id).execute()

internal fun LocalPipe.loadZoneMetadata(id: NodeId): NodeDefinition? =
    definitions.getZone(id).execute()

/**
 * The read decides the write. For example, the first save for a new project id finds no definition
 * and calls createProject, and a later save for the same id calls updateProject.
 */
internal fun LocalPipe.saveProjectDefinitionCall(
    projectId: NodeId.KeyType,
    definition: NodeDefinition
): ApiCall<NodeDefinition> = callOn {
    val currentDefinition = loadProjectMetadata(projectId)
    if (currentDefinition != null) {
        definitions.updateProject(projectId, definition).execute()
    } else {
        definitions.createProject(projectId, definition).execute()
    }
}

internal fun LocalPipe.saveProjectDefinition(
    projectId: NodeId.KeyType,
    definition: NodeDefinition
): NodeDefinition =
    saveProjectDefinitionCall(projectId, definition).execute()

/**
 * Follows the same load-then-update-or-create order as the project save, using the zone lookups.
 */
internal fun LocalPipe.saveZoneDefinitionCall(
    zoneId: NodeId.KeyType,
    definition: NodeDefinition
): ApiCall<NodeDefinition> = callOn {
    val currentDefinition = loadZoneMetadata(zoneId)
    if (currentDefinition != null) {
        definitions.updateZone(zoneId, definition).execute()
    } else {
        definitions.createZone(zoneId, definition).execute()
    }
}

internal fun LocalPipe.saveZoneDefinition(
    zoneId: NodeId.KeyType,
    definition: NodeDefinition
): NodeDefinition =
    saveZoneDefinitionCall(zoneId, definition).execute()

/**
 * Follows the same load-then-update-or-create order, using the group lookups.
 */
internal fun LocalPipe.saveGroupDefinitionCall(
    groupId: NodeId.KeyType,
    definition: NodeDefinition
): ApiCall<NodeDefinition> = callOn {
    val currentDefinition = loadGroupMetadata(groupId)
    if (currentDefinition != null) {
        definitions.updateGroup(groupId, definition).execute()
    } else {
        definitions.createGroup(groupId, definition).execute()
    }
}

internal fun LocalPipe.saveGroupDefinition(
    groupId: NodeId.KeyType,
    definition: NodeDefinition
): NodeDefinition =
    saveGroupDefinitionCall(groupId, definition).execute()

/**
 * Executes a fresh state query each time, so callers like currentAccount never see a cached value.
 */
internal fun LocalPipe.currentAppState(): SyncState = appStates.currentState().execute()

/**
 * Null when the current app state holds no account.
 */
internal fun LocalPipe.currentAccount(): Account? = currentAppState().account

internal fun LocalPipe.sealProjectMetadataCall(
    projectId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): ApiCall<NodeDefinition> =
    callOn {
        // With no account, syncedBy is null and the definition is saved with a null user name
        // rather than failing.
        val syncedBy = currentAccount()?.userName
        // The stamped copy, not the metadata passed in, is what gets saved and returned. The
        // nested save runs its own upsert call inside this one.
        saveProjectDefinition(
            projectId = projectId,
            definition = metadata.copy(syncedAt = syncedAt, syncedBy = syncedBy)
        )
    }

internal fun LocalPipe.sealProjectMetadata(
    projectId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): NodeDefinition =
    sealProjectMetadataCall(projectId, metadata, syncedAt).execute()

/**
 * Same stamping as the project variant, applied to a zone definition.
 */
internal fun LocalPipe.sealZoneMetadataCall(
    zoneId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): ApiCall<NodeDefinition> =
    callOn {
        val syncedBy = currentAccount()?.userName
        saveZoneDefinition(
            zoneId = zoneId,
            definition = metadata.copy(syncedAt = syncedAt, syncedBy = syncedBy)
        )
    }

internal fun LocalPipe.sealZoneMetadata(
    zoneId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): NodeDefinition =
    sealZoneMetadataCall(zoneId, metadata, syncedAt).execute()

/**
 * Same stamping as the project variant, applied to a group definition.
 */
internal fun LocalPipe.sealGroupMetadataCall(
    groupId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): ApiCall<NodeDefinition> =
    callOn {
        val syncedBy = currentAccount()?.userName
        saveGroupDefinition(
            groupId = groupId,
            definition = metadata.copy(syncedAt = syncedAt, syncedBy = syncedBy)
        )
    }

internal fun LocalPipe.sealGroupMetadata(
    groupId: NodeId.KeyType,
    metadata: NodeDefinition,
    syncedAt: Date
): NodeDefinition =
    sealGroupMetadataCall(groupId, metadata, syncedAt).execute()

/**
 * Only the definition's id, converted with toNodeId, is used for the lookup, and its other fields
 * are ignored.
 */
internal fun LocalPipe.localZone(definition: NodeDefinition): NodeDefinition? =
    definitions.getZone(definition.id.toNodeId()).execute()

internal fun LocalPipe.localGroup(definition: NodeDefinition): NodeDefinition? =
    definitions.getGroup(definition.id.toNodeId()).execute()

internal fun LocalPipe.replaceIncompleteDevicesCall(
    projectId: NodeId.KeyType,
    unSyncedDevices: List<Device>
): ApiCall<Unit> = callOn {
    // All of the project's devices are deleted before any are added, so the stored list ends up
    // matching unSyncedDevices exactly. An empty list leaves the project with no devices.
    definitions.deleteDevices(projectId).execute()
    unSyncedDevices.forEach {
        definitions.addDevice(
            projectId = projectId,
            deviceId = it.deviceId,
            deviceType = it.deviceType
        ).execute()
    }
}

/**
 * True when a zone definition with the same id is stored locally.
 */
internal fun LocalPipe.isExistingLocalZone(definition: NodeDefinition): Boolean =
    localZone(definition) != null

internal fun LocalPipe.isNotExistingLocalZone(definition: NodeDefinition): Boolean =
    !isExistingLocalZone(definition)

/**
 * Negates the existence check, which looks up the group by the definition's id.
 */
internal fun LocalPipe.isNotExistingLocalGroup(definition: NodeDefinition): Boolean =
    !isExistingLocalGroup(definition)

internal fun LocalPipe.isExistingLocalGroup(definition: NodeDefinition): Boolean =
    localGroup(definition) != null
