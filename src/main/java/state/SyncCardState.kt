package state

import app.model2.SyncEvent

/**
 * The sync card above the groups: hidden, or shown for a sync event.
 */
sealed class SyncCardState {
    object Hide : SyncCardState()

    data class Show(val event: SyncEvent) : SyncCardState()
}
