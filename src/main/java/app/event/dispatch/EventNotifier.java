package app.event.dispatch;

import app.model3.Place;
import app.model3.Project;

/**
 * Receives the project, its Place.Project and the app version it is stored with (IotChangeTracker.storeProject).
 */
public interface EventNotifier {
    void notify(Project project, Place.Project place, String appVersion);
}
