/*
 * Models sync progress as a sealed hierarchy: idle, a cloud sync phase, or a UI state that carries
 * a SyncEvent and is marked empty or non-empty. Every derived flag delegates to the private
 * SyncStateChecks, which test the concrete subtype and the event's type.
 */
package app.model2

import app.model2.SyncEvent.ForeignAppEvent.FromAppWithIncompatibleSchemas
import app.model2.SyncEvent.ProjectEvent.DownloadRemote

sealed interface SyncState {
    val isCloudSyncing: Boolean
        get() = SyncStateChecks.isCloudSyncing(this)

    val isSyncComplete: Boolean
        get() = SyncStateChecks.isSyncComplete(this)

    val isEmpty: Boolean
        get() = SyncStateChecks.isIdle(this)

    object Idle : SyncState

    data class CloudSync(
        val cloudSyncPhase: SyncPhase2
    ) : SyncState

    sealed class SyncUiState(
        open val syncUiType: SyncEvent
    ) : SyncState {
        val isEmptyUi: Boolean
            get() = SyncStateChecks.isEmptyUi(this)

        val isNonEmptyUi: Boolean
            get() = SyncStateChecks.isNonEmptyUi(this)

        data class Empty(
            override val syncUiType: SyncEvent
        ) : SyncUiState(syncUiType)

        data class NonEmpty(
            override val syncUiType: SyncEvent
        ) : SyncUiState(syncUiType)
    }
}

private object SyncStateChecks {
    fun isIdle(ss: SyncState): Boolean {
        return ss == SyncState.Idle
    }

    /**
     * Tests the carried event, not the CloudSync subtype, so CloudSync gives false while an Empty
     * or NonEmpty state with a DownloadRemote event gives true.
     */
    fun isCloudSyncing(ss: SyncState): Boolean {
        return ss is SyncState.SyncUiState && ss.syncUiType is DownloadRemote
    }

    fun isEmptyUi(ss: SyncState): Boolean {
        // An Empty state whose event is FromAppWithIncompatibleSchemas is left out here, and
        // isSyncComplete reports it as complete instead.
        return ss is SyncState.SyncUiState.Empty && ss.syncUiType !is FromAppWithIncompatibleSchemas
    }

    fun isNonEmptyUi(ss: SyncState): Boolean {
        return ss is SyncState.SyncUiState.NonEmpty
    }

    fun isSyncComplete(ss: SyncState): Boolean {
        return ss is SyncState.SyncUiState && ss.syncUiType is FromAppWithIncompatibleSchemas
    }
}
