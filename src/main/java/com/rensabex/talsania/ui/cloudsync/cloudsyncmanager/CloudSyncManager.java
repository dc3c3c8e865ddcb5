/*
 * Contract for queuing project uploads and downloads and watching their progress. Work is queued
 * either from Project objects or from ProjectSyncState.Compatible requests; the upload variants
 * also take a conflict-validation flag, and clear takes no arguments. Progress comes back as
 * RxJava Observables: per project id for upload and download states, or as a stream of sync
 * cycles. The nested Response value pairs a SyncPhase with optional local and remote ids.
 */
package com.rensabex.talsania.ui.cloudsync.cloudsyncmanager;

import app.model2.SyncPhase;
import app.model2.ProjectSyncState;

import io.reactivex.rxjava3.core.Observable;

import app.model3.Project;
import app.model3.ResourceId;

import kotlin.jvm.internal.Intrinsics;

public interface CloudSyncManager {
    public static final class Response {
        private final ResourceId.LocalId localId;
        private final SyncPhase projectSyncState;
        private final ResourceId.RemoteId remoteId;

        /**
         * Only the phase is required; either id may be null, and equals and hashCode treat two
         * null ids as equal to each other.
         */
        public Response(SyncPhase projectSyncState, ResourceId.LocalId localId, ResourceId.RemoteId remoteId) {
            Intrinsics.checkNotNullParameter(projectSyncState, "projectSyncState");
            this.projectSyncState = projectSyncState;
            this.localId = localId;
            this.remoteId = remoteId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Response)) {
                return false;
            }
            Response response = (Response) obj;
            if (!Intrinsics.areEqual(this.projectSyncState, response.projectSyncState) || !Intrinsics.areEqual(this.localId, response.localId) || !Intrinsics.areEqual(this.remoteId, response.remoteId)) {
                return false;
            }
            return true;
        }

        public final ResourceId.LocalId getLocalId() {
            return this.localId;
        }

        public final SyncPhase getProjectSyncState() {
            return this.projectSyncState;
        }

        public final ResourceId.RemoteId getRemoteId() {
            return this.remoteId;
        }

        /**
         * A null id adds 0. For example, with phase hash p, a null local id and remote hash r, the
         * result is (p*31 + 0)*31 + r.
         */
        public int hashCode() {
            int stateHash = this.projectSyncState.hashCode() * 31;
            ResourceId.LocalId localId = this.localId;
            int remoteIdHash = 0;
            int combinedHash = (stateHash + (localId == null ? 0 : localId.hashCode())) * 31;
            ResourceId.RemoteId remoteId = this.remoteId;
            if (remoteId != null) {
                remoteIdHash = remoteId.hashCode();
            }
            return combinedHash + remoteIdHash;
        }

        public String toString() {
            SyncPhase syncPhase = this.projectSyncState;
            ResourceId.LocalId localId = this.localId;
            ResourceId.RemoteId remoteId = this.remoteId;
            return "Response(projectSyncState=" + syncPhase + ", localId=" + localId + ", remoteId=" + remoteId + ")";
        }
    }

    void enqueueDownloads(Project... projects);

    void clear();

    /**
     * Takes varargs, so one call can pass zero or more projects along with the single conflict
     * flag.
     */
    void enqueueUploads(boolean shouldValidateConflict, Project... projects);

    void enqueueDownloadRequests(ProjectSyncState.Compatible... requests);

    void enqueueUploadRequests(boolean shouldValidateConflict, ProjectSyncState.Compatible... requests);

    Observable subscribeToUploadStates(String projectId);

    Observable subscribeToSyncCycles(boolean showNotifications);

    Observable subscribeToDownloadStates(String projectId);
}
