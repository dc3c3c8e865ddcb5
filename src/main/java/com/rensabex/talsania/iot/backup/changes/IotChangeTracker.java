/*
 * Declares the contract for invalidating tracked remote resources, building a change set,
 * resolving sync status for one resource and storing a project definition under a remote id.
 */
package com.rensabex.talsania.iot.backup.changes;

import app.cloud.CloudProject;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.data.RemotePolicy;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;
import app.model3.SyncStatus;

import java.util.List;

public interface IotChangeTracker {

    /**
     * Passed to invalidateAll and invalidateRemote to choose how an invalidation is resolved.
     */
    enum InvalidationStrategy {
        RELOAD,
        FORGET
    }

    /**
     * @param strategy how the invalidation is resolved; see [InvalidationStrategy]
     */
    void invalidateAll(InvalidationStrategy strategy);

    /**
     * @param remoteIds the ids to invalidate
     */
    void invalidateRemotes(ResourceId... remoteIds);

    Call<List<SyncStatus>> createChangeSet(RemotePolicy required);

    Call<SyncStatus> resolveChanges(ResourceId tracker, RemotePolicy required);

    CancellableTask resolveStatus(ResourceId tracker, RemotePolicy required);

    void invalidateRemote(ResourceId.RemoteId remoteId, InvalidationStrategy strategy);

    void storeProject(
        ResourceId.RemoteId remoteId,
        Project project,
        Place.Project definition,
        String appVersion
    );

    /**
     * A separate factory contract that builds a Project from a cloud project and the place it
     * targets.
     */
    interface ChangeTrackerFactory {
        Project createProject(CloudProject cloudProject, Place targetPlace);
    }
}
