/*
 * Builds dashboard pieces: a project entry from a project and sync event, sync progress from an
 * in-progress phase and lockdown flag, and a summary flow from a sync state and a list.
 */
package app.ui.dashboard;

import com.rensabex.talsania.ui.dashboard.project.ProjectName;

import java.util.List;

import app.model2.ProjectSyncState;
import app.model2.SyncEvent;
import app.model2.SyncPhase;
import app.model2.SyncPhase2;

import app.model3.Project;

import stream.FeatureStateFlow;

public interface DashboardFactory {
    ProjectName createProjectItem(Project project, SyncEvent syncEvent);

    SyncPhase2 createSyncProgress(SyncPhase.InProgressPhase projectIds, boolean isInLockdown);

    FeatureStateFlow createSummary(ProjectSyncState uuids, List loadedUuids);
}
