/*
 * Dispatches on the concrete SyncStatus subtype through an instanceof chain in which the first
 * match wins. Each branch calls the manager at most once. The project-with-groups argument is
 * consulted only for UpToDate.
 */
package app.ui.dashboard;

import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import com.rensabex.talsania.ui.common.FunctionsKt;

import model.ProjectWithGroups;

import app.model3.SyncStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns each sync status into a CloudSyncManager action: it queues an upload, queues a download, or does
 * nothing.
 */
public final class CloudSyncStateHandler implements CloudSyncStateObserver {
    private final CloudSyncManager cloudSyncManager;

    public CloudSyncStateHandler(CloudSyncManager cloudSyncManager) {
        Intrinsics.checkNotNullParameter(cloudSyncManager, "cloudSyncManager");
        this.cloudSyncManager = cloudSyncManager;
    }

    @Override
    public void onState(ProjectWithGroups projectWithGroups, SyncStatus state) {
        // Only state is null-checked. projectWithGroups may be null and is read only in the
        // UpToDate branch.
        Intrinsics.checkNotNullParameter(state, "state");

        if (state instanceof SyncStatus.LocalProject) {
            // The upload flag is false here but true for UpgradeAvailableLocally and UpToDate.
            cloudSyncManager.enqueueUploads(false, ((SyncStatus.LocalProject) state).getLocal());
        } else if (state instanceof SyncStatus.RemoteProject) {
            // Downloads using the remote project carried by the state.
            cloudSyncManager.enqueueDownloads(((SyncStatus.RemoteProject) state).getRemote());
        } else if (state instanceof SyncStatus.UpgradeAvailableLocally) {
            cloudSyncManager.enqueueUploads(true, ((SyncStatus.UpgradeAvailableLocally) state).getLocal());
        } else if (state instanceof SyncStatus.UpgradeAvailableRemotely) {
            // Unlike RemoteProject, this downloads using the local project.
            cloudSyncManager.enqueueDownloads(((SyncStatus.UpgradeAvailableRemotely) state).getLocal());
        } else if (state instanceof SyncStatus.UpToDate) {
            // An up-to-date project is uploaded only when projectWithGroups is present, its
            // project reports incomplete devices as not empty, and the helper finds an incomplete
            // device among the groups. If any check fails, nothing happens.
            if (projectWithGroups != null && !projectWithGroups.getProject().getIncompleteDevicesEmpty()) {
                if (FunctionsKt.hasIncompleteDeviceInGroups(projectWithGroups.getProject().getIncompleteDevices(), projectWithGroups.getGroups())) {
                    cloudSyncManager.enqueueUploads(true, ((SyncStatus.UpToDate) state).getProject());
                }
            }
        } else if (!(state instanceof SyncStatus.DetachedProject) && !(state instanceof SyncStatus.ProjectFromIncompatibleAppPresentLocally) && !(state instanceof SyncStatus.ProjectFromIncompatibleAppPresentRemotely)) {
            // the remaining states need no action
        }
    }
}
