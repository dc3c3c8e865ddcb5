/*
 * Builds the device rows and update summaries of the cloud sync screens. Incomplete devices become
 * Light2 rows with no live state, and a compatible project sync state is split into the remote and
 * local update info to show.
 */
@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The incomplete-device, light-row and project-update mappers of FunctionsKt.kt that the cloud sync
// screens use, moved here on the model classes' names; these files make up the one FunctionsKt class.

import app.model2.Light2
import app.model2.ProjectSyncState
import app.model2.ProjectUpdateInfo
import app.model2.ProjectUpdateInfoPair
import app.model3.IncompleteDevice
import app.model3.RevisionRef
import app.model3.textToByteString
import app.model3.wrapToByteString
import com.rensabex.talsania.ui.models.ConfigurationStatus
import com.rensabex.talsania.ui.models.DeviceSyncState
import com.rensabex.talsania.ui.models.ProjectChangeState

/**
 * An incomplete device supplies only addresses and a name, so level, power, type and UUID stay
 * null, the row is never faulty and it is always CONTRIBUTOR_ONLY. The Zigbee address is converted
 * with textToByteString when present.
 */
public fun incompleteDeviceToViewModel(
    incompleteDevice: IncompleteDevice,
    status: ConfigurationStatus? = null
): Light2 {
    return Light2(
        macAddress = RevisionRef(incompleteDevice.bleMacAddress.wrapToByteString()),
        name = incompleteDevice.name,
        brightnessLevel = null,
        isTurnedOn = null,
        type = null,
        uuid = null,
        syncState = DeviceSyncState.CONTRIBUTOR_ONLY,
        zigbeeMacAddress = incompleteDevice.zigbeeAddress?.textToByteString(),
        isFaulty = false,
        configurationStatus = status
    )
}

public fun ProjectSyncState.Compatible.getUploadDownloadStates(): ProjectUpdateInfoPair {
    val remoteDetails = remote?.run {
        ProjectUpdateInfo(updatedAt, updateBy)
    }
    val chState = changeState
    // Remote info is kept only for REMOTE, UPGRADE_AVAILABLE_REMOTELY and
    // CONFLICTING_UPGRADE_AVAILABLE, and local info for every state but the first two. So
    // CONFLICTING_UPGRADE_AVAILABLE gives both, UP_TO_DATE gives local only and REMOTE gives
    // remote only.
    val remote = remoteDetails.takeIf {
        chState == ProjectChangeState.REMOTE
                || chState == ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY
                || chState == ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE
    }
    val local = local?.run {
        ProjectUpdateInfo(updatedAt, updateBy)
    }.takeIf { chState != ProjectChangeState.REMOTE && chState != ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY }
    return ProjectUpdateInfoPair(
        remote,
        local
    )
}

/**
 * Row identity is the MAC address alone, while areDeviceContentsTheSame compares the whole row, so
 * a changed level redraws the same row.
 */
public fun areDevicesTheSame(light1: Light2, light2: Light2): Boolean =
    light1.macAddress == light2.macAddress

public fun areDeviceContentsTheSame(light1: Light2, light2: Light2): Boolean = light1 == light2

/**
 * The same, in the extension form the view models call.
 */
fun IncompleteDevice.toIncompleteDeviceViewModel(status: ConfigurationStatus? = null): Light2 =
    incompleteDeviceToViewModel(this, status)
