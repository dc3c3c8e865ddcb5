/*
 * Turns project and sync state into dashboard rows, sync progress and a summary stream.
 */
package app.ui.dashboard

import app.model2.ProjectSyncState
import app.model2.SyncEvent
import app.model2.SyncPhase
import app.model2.SyncPhase2
import app.model3.Project
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.dashboard.project.ProjectName
import io.reactivex.rxjava3.core.Observable

/**
 * Builds dashboard items, filters and summaries from project and sync state.
 */
interface DashboardFactory {
    fun createProjectItem(project: Project, syncUiType: SyncEvent): ProjectName

    fun createSyncProgress(projectSyncState: SyncPhase.InProgressPhase, isCancelled: Boolean): SyncPhase2

    /**
     * The summary is an Observable, so it can emit more than once, and incompleteGroups may be
     * null.
     */
    fun createSummary(syncableProject: ProjectSyncState, incompleteGroups: List<Group>?): Observable<SyncEvent>
}
