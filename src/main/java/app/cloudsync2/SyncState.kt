/*
 * Groups four ChangeAwareState holders (a loading flag, a sync-availability flag, and local and
 * remote ProjectUpdateInfo) into one Clearable state. reset calls markDirty on each holder. copy
 * returns a new SyncState built on the very same holder objects and writes fresh values into them.
 */
package app.cloudsync2

import app.model2.ProjectUpdateInfo
import app.observe.ChangeAwareState
import app.observe.Clearable

class SyncState(
    val isLoadingInProgress: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isSyncAvailable: ChangeAwareState<Boolean> = ChangeAwareState(),
    val localProjectUpdateInfo: ChangeAwareState<ProjectUpdateInfo> = ChangeAwareState(),
    val remoteProjectUpdateInfo: ChangeAwareState<ProjectUpdateInfo> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        isLoadingInProgress.markDirty()
        isSyncAvailable.markDirty()
        localProjectUpdateInfo.markDirty()
        remoteProjectUpdateInfo.markDirty()
    }

    // The new state shares the same holders; only their values are replaced.
    fun copy(
        isLoadingInProgress: Boolean? = this.isLoadingInProgress.value,
        isSyncAvailable: Boolean? = this.isSyncAvailable.value,
        localProjectUpdateInfo: ProjectUpdateInfo? = this.localProjectUpdateInfo.value,
        remoteProjectUpdateInfo: ProjectUpdateInfo? = this.remoteProjectUpdateInfo.value
    ): SyncState {
        val state = SyncState(
            this.isLoadingInProgress,
            this.isSyncAvailable,
            this.localProjectUpdateInfo,
            this.remoteProjectUpdateInfo
        )
        // All four holders receive update, even fields the caller omitted, which get back their
        // own current value. Because the holders are shared, this instance shows the new values as
        // well.
        state.isLoadingInProgress.update(isLoadingInProgress)
        state.isSyncAvailable.update(isSyncAvailable)
        state.localProjectUpdateInfo.update(localProjectUpdateInfo)
        state.remoteProjectUpdateInfo.update(remoteProjectUpdateInfo)
        return state
    }
}
