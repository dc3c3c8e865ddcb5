/*
 * Holds the one-shot events that CloudSyncAllFragment.onEvent turns into navigation, a
 * notification permission request, an offline message or a confirmation dialog.
 */
package com.rensabex.talsania.ui.cloudsync.syncall

import com.rensabex.talsania.data.models.TalsaNiaId

sealed class CloudSyncAllEvent {
    object NavigateBack : CloudSyncAllEvent()
    object RequestNotificationPermission : CloudSyncAllEvent()
    data class NavigateToCloudSyncInfo(val projectId: TalsaNiaId) : CloudSyncAllEvent()
    object ShowOfflineMessage : CloudSyncAllEvent()
    object ShowConfirmDialog : CloudSyncAllEvent()
}
