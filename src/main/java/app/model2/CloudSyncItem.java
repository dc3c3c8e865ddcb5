/*
 * Immutable value that pairs a compatible project sync state with the list of cloud sync actions
 * offered for it and the one action chosen. The constructor rejects null for all three fields.
 * equals, hashCode and toString all read those same three fields, so two items match only when
 * project, action list and selected action all match.
 */
package app.model2;

import com.rensabex.talsania.ui.models.CloudSyncAction;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncItem {
    /**
     * Held as a raw List, and the constructor keeps the caller's reference. Later changes to that
     * list show through the getter and change equals and hashCode.
     */
    private final List cloudSyncActions;
    private final CloudSyncAction selectedAction;
    private final ProjectSyncState.Compatible syncableProject;

    public CloudSyncItem(ProjectSyncState.Compatible syncableProject, List cloudSyncActions, CloudSyncAction selectedAction) {
        Intrinsics.checkNotNullParameter(syncableProject, "syncableProject");
        Intrinsics.checkNotNullParameter(cloudSyncActions, "cloudSyncActions");
        Intrinsics.checkNotNullParameter(selectedAction, "selectedAction");
        this.syncableProject = syncableProject;
        this.cloudSyncActions = cloudSyncActions;
        this.selectedAction = selectedAction;
    }

    /**
     * Returns the stored raw list under a typed signature, with no check on its elements.
     */
    public final List<CloudSyncAction> getCloudSyncActions() {
        return this.cloudSyncActions;
    }

    public final CloudSyncAction getSelectedAction() {
        return this.selectedAction;
    }

    public final ProjectSyncState.Compatible getSyncableProject() {
        return this.syncableProject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudSyncItem)) {
            return false;
        }
        CloudSyncItem cloudSyncItem = (CloudSyncItem) other;
        // Each negated XOR reduces to plain equality. Project and list use null-safe equals, while
        // the selected action is compared by reference with ==.
        return !(Intrinsics.areEqual((Object) this.syncableProject, (Object) cloudSyncItem.syncableProject) ^ true) && !(Intrinsics.areEqual((Object) this.cloudSyncActions, (Object) cloudSyncItem.cloudSyncActions) ^ true) && this.selectedAction == cloudSyncItem.selectedAction;
    }

    @Override
    public int hashCode() {
        return (((this.syncableProject.hashCode() * 31) + this.cloudSyncActions.hashCode()) * 31) + this.selectedAction.hashCode();
    }

    @Override
    public String toString() {
        ProjectSyncState.Compatible syncableProject2 = this.syncableProject;
        List list = this.cloudSyncActions;
        CloudSyncAction cloudSyncAction = this.selectedAction;
        return "CloudSyncItem(syncableProject=" + syncableProject2 + ", cloudSyncActions=" + list + ", selectedAction=" + cloudSyncAction + ")";
    }
}
