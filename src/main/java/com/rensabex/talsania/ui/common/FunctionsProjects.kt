/*
 * Converts domain projects, accounts and groups into the dashboard's UI models, and turns a cloud
 * SyncStatus into a ProjectSyncState. projectToUiState picks the state class. For the compatible
 * case, three private helpers each switch over every SyncStatus variant to pick the local copy,
 * the remote copy and the change state, and every project copy goes through projectToViewModel.
 * groupToDetails derives a group's on/off flag, level and faulty count from its lights, with the
 * level capped by getGroupMaxBrightness.
 */
@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The project, account and group mappers of FunctionsKt.kt that the dashboard's screens use, moved
// here unchanged but for the model names; both files make up the one FunctionsKt class.

import app.codec.util.hasCorruptUuid
import app.model2.Account as AccountItem
import app.model2.Group2
import app.model2.Project as ProjectItem
import app.model2.ProjectSyncState
import app.model2.SyncPhase
import app.model3.Account
import app.model3.IncompleteDevice
import app.model3.LocalIdValue
import app.model3.Project
import app.model3.SyncStatus
import app.model3.wrapToByteString
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.models.ProjectChangeState
import com.rensabex.talsania.ui.models.WhitelabelApp
import extensions.toZonedDateTime
import java.time.ZonedDateTime

/**
 * A null updatedAt becomes the current time, so the item always carries a timestamp, though one
 * that changes on every mapping.
 */
public fun projectToViewModel(project: Project): ProjectItem {
    return ProjectItem(
        project.id,
        project.idString,
        project.name,
        project.localName,
        project.description,
        project.incompleteDevicesEmpty,
        project.incompleteDevices,
        project.updatedAt?.toZonedDateTime() ?: ZonedDateTime.now(),
        project.updatedBy
    )
}

/**
 * Return true if any of the given incomplete devices is one of the lights of the given groups.
 * If the incompleteDevices are empty this returns false.
 */
public fun hasIncompleteDeviceInGroups(
    incompleteDevices: List<IncompleteDevice>,
    groups: List<Group>
): Boolean {
    // Group lights are matched by macAddress against each incomplete device's bleMacAddress
    // wrapped to a byte string, so both sides must be in the same byte form for contains to find a
    // match.
    val groupDeviceIds = groups.flatMap { group -> group.totalLights }.map { it.macAddress }
    val incompleteDeviceIds = incompleteDevices.map { incompleteDevice -> incompleteDevice.bleMacAddress.wrapToByteString() }
    return if (incompleteDeviceIds.isEmpty()) {
        false
    } else {
        incompleteDeviceIds.any { groupDeviceIds.contains(it) }
    }
}

/** The extension form the add-gateway screen calls. */
@JvmName("detailsOfGroup")
public fun Group.groupToDetails(): Group2 = groupToDetails(this)

/**
 * faultyLightCount counts the lights for which hasCorruptUuid is true. isTurnedOn is true if any
 * light reports on, and a null counts as off.
 */
public fun groupToDetails(group: Group): Group2 {
    val lights = group.totalLights

    // The level is that of the brightest light that is on, or 0 if none is on, capped at
    // getGroupMaxBrightness. Lights on at 60 and 40 plus one off at 90 give 60, and with a maximum
    // of 50 the result is 50.
    return Group2(
        id = LocalIdValue(group.groupId),
        name = group.name ?: "",
        lightCount = group.totalLightsCount,
        faultyLightCount = lights.count { it.hasCorruptUuid() },
        isTurnedOn = lights.any { it.isTurnedOn ?: false },
        brightnessLevel = (lights
            .maxByOrNull { if (it.isTurnedOn == true) it.brightnessLevel ?: 0 else 0 }
            ?.takeIf { it.isTurnedOn == true }
            ?.brightnessLevel ?: 0).coerceAtMost(group.getGroupMaxBrightness()),
        maxBrightnessLevel = group.getGroupMaxBrightness(),
        createdAt = group.createdAt
    )
}

/**
 * Returns the highest taskLevel among the group's lights, where a missing taskLevel ranks as 100.
 * Levels 70, null and 90 let the null win as 100 and give 100. An empty group also gives 100.
 */
public fun Group.getGroupMaxBrightness(): Int {
    return totalLights.maxByOrNull { it.taskLevel ?: 100 }?.taskLevel
        ?: 100
}

/**
 * An account without a displayName shows its email in its place.
 */
public fun accountToModel(account: Account): AccountItem {
    return AccountItem(
        id = account.id,
        displayName = account.displayName ?: account.email,
        avatarResource = account.avatarResourceUri,
        email = account.email
    )
}

/**
 * Upload and download phases default to FailedPhase and reach only the Compatible state; the two
 * incompatible states carry no phases.
 */
public fun projectToUiState(
    state: SyncStatus,
    uploadState: SyncPhase = SyncPhase.FailedPhase.INSTANCE,
    downloadState: SyncPhase = SyncPhase.FailedPhase.INSTANCE,
): ProjectSyncState {
    // SourceAppIdHolder is tested first, so a status of that kind maps to FromAnotherApp even if
    // it would match a later branch. ProjectNotSupported gives the schema-incompatible state, and
    // every other status is Compatible.
    return when (state) {
        is SyncStatus.SourceAppIdHolder -> {
            ProjectSyncState.IncompatibleState.FromAnotherApp(
                local = getLocalProject(state),
                remote = getRemoteProject(state),
                sourceAppName = getWhitelabelApp(state.sourceAppId),
            )
        }
        is SyncStatus.ProjectNotSupported -> {
            ProjectSyncState.IncompatibleState.FromAppWithIncompatibleSchemas(
                local = getLocalProject(state),
                remote = getRemoteProject(state),
            )
        }
        else -> {
            ProjectSyncState.Compatible(
                local = getLocalProject(state),
                remote = getRemoteProject(state),
                changeState = getProjectChangeState(state),
                uploadState = uploadState,
                downloadState = downloadState,
            )
        }
    }
}

/**
 * Resolves the id through WhitelabelApp.fromAppId; what an unknown id gives depends on that
 * lookup.
 */
public fun getWhitelabelApp(sourceAppId: String) = WhitelabelApp.fromAppId(sourceAppId)

/**
 * RemoteProject and ProjectFromIncompatibleAppPresentRemotely have no local copy and give null.
 * UpToDate and ProjectNotSupported hold a single project, which is used on both sides.
 */
private fun getLocalProject(project: SyncStatus): ProjectItem? {
    return when (project) {
        is SyncStatus.DetachedProject -> projectToViewModel(project.local)
        is SyncStatus.RemoteProject -> null
        is SyncStatus.LocalProject -> projectToViewModel(project.local)
        is SyncStatus.UpgradeAvailableRemotely -> projectToViewModel(project.local)
        is SyncStatus.UpgradeAvailableLocally -> projectToViewModel(project.local)
        is SyncStatus.ConflictingUpgradeAvailable -> projectToViewModel(project.local)
        is SyncStatus.UpToDate -> projectToViewModel(project.project)
        is SyncStatus.ProjectFromIncompatibleAppPresentLocally -> projectToViewModel(project.local)
        is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> null
        is SyncStatus.ProjectNotSupported -> projectToViewModel(project.project)
    }
}

/**
 * Mirrors getLocalProject: DetachedProject and LocalProject have no remote copy and give null.
 */
private fun getRemoteProject(project: SyncStatus): ProjectItem? {
    return when (project) {
        is SyncStatus.DetachedProject -> null
        is SyncStatus.RemoteProject -> projectToViewModel(project.remote)
        is SyncStatus.LocalProject -> null
        is SyncStatus.UpgradeAvailableRemotely -> projectToViewModel(project.remote)
        is SyncStatus.UpgradeAvailableLocally -> projectToViewModel(project.remote)
        is SyncStatus.ConflictingUpgradeAvailable -> projectToViewModel(project.remote)
        is SyncStatus.UpToDate -> projectToViewModel(project.project)
        is SyncStatus.ProjectFromIncompatibleAppPresentLocally -> projectToViewModel(project.remote)
        is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> projectToViewModel(project.remote)
        is SyncStatus.ProjectNotSupported -> projectToViewModel(project.project)
    }
}

/**
 * Both incompatible-app statuses and ProjectNotSupported share DETACHED with DetachedProject;
 * every other status has a value of its own.
 */
private fun getProjectChangeState(project: SyncStatus): ProjectChangeState {
    return when (project) {
        is SyncStatus.DetachedProject -> ProjectChangeState.DETACHED
        is SyncStatus.RemoteProject -> ProjectChangeState.REMOTE
        is SyncStatus.LocalProject -> ProjectChangeState.LOCAL
        is SyncStatus.UpgradeAvailableRemotely -> ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY
        is SyncStatus.UpgradeAvailableLocally -> ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY
        is SyncStatus.ConflictingUpgradeAvailable -> ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE
        is SyncStatus.UpToDate -> ProjectChangeState.UP_TO_DATE
        is SyncStatus.ProjectFromIncompatibleAppPresentLocally -> ProjectChangeState.DETACHED
        is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> ProjectChangeState.DETACHED
        is SyncStatus.ProjectNotSupported -> ProjectChangeState.DETACHED
    }
}
