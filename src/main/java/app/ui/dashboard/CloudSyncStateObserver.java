/*
 * Receives a sync status with the project and groups it concerns; the handler in this package
 * accepts a null project.
 */
package app.ui.dashboard;

import model.ProjectWithGroups;

import app.model3.SyncStatus;

public interface CloudSyncStateObserver {

    void onState(ProjectWithGroups projectWithGroups, SyncStatus state);
}
