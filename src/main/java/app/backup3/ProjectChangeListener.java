/*
 * Keeps the change tracker current around an export. The start and finish callbacks both store the
 * project under the remote id parsed from the place key. The start callback then also invalidates
 * remotes for the project's own id and that remote id, always storing first and invalidating
 * second.
 */
package app.backup3;

import com.rensabex.talsania.backup.core.ext.IdsKt;
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker;

import app.export.ExportListener;

import kotlin.jvm.internal.Intrinsics;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;

public final class ProjectChangeListener implements ExportListener {
    private final IotChangeTracker changeTracker;

    public ProjectChangeListener(IotChangeTracker iotChangeTracker) {
        Intrinsics.checkNotNullParameter(iotChangeTracker, "iotChangeTracker");

        this.changeTracker = iotChangeTracker;
    }

    @Override
    public void onExportStarted(Project project, Place.Project place, String appVersion) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(place, "definition");

        ResourceId.RemoteId key = IdsKt.fromString(place.getKey());

        this.changeTracker.storeProject(
                key,
                project,
                place,
                appVersion
        );

        // Invalidation is the last step of the start callback. The key is parsed again from the
        // same place string rather than reusing key.
        this.changeTracker.invalidateRemotes(project.getId(), IdsKt.fromString(place.getKey()));
    }

    @Override
    public void onExportFinished(Project project, Place.Project place, String appVersion) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(place, "definition");

        ResourceId.RemoteId key = IdsKt.fromString(place.getKey());

        // The finish callback only stores, so nothing is invalidated once the export ends.
        this.changeTracker.storeProject(
                key,
                project,
                place,
                appVersion
        );
    }
}
