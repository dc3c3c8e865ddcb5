/*
 * Events the sync screen receives: close it, or confirm an overwrite direction.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle

sealed class CloudSyncSingleEvent {
    object Finished : CloudSyncSingleEvent()
    data class ShowSyncConfirmationDialog(val overwriteLocal: Boolean) : CloudSyncSingleEvent()
}
