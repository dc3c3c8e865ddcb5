/*
 * Each notify event stores the project, its place definition and the app version in the change
 * tracker. They are filed under a remote id parsed from the place's key.
 */
package app.backup3;

import com.rensabex.talsania.backup.core.ext.IdsKt;
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker;

import app.event.dispatch.EventNotifier;

import kotlin.jvm.internal.Intrinsics;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;

public final class DefinitionChangeListener implements EventNotifier {
    private final IotChangeTracker changeTracker;

    public DefinitionChangeListener(IotChangeTracker iotChangeTracker) {
        Intrinsics.checkNotNullParameter(iotChangeTracker, "iotChangeTracker");

        this.changeTracker = iotChangeTracker;
    }

    @Override
    public void notify(Project project, Place.Project place, String appVersion) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(place, "definition");

        // The string key of the place is parsed into the remote id the tracker stores the project
        // under; ProjectChangeListener uses the same conversion.
        ResourceId.RemoteId key = IdsKt.fromString(place.getKey());

        this.changeTracker.storeProject(
                key,
                project,
                place,
                appVersion
        );
    }
}
