package app.event.dispatch;

import app.model3.Place;
import app.model3.Project;

/**
 * Receives the project, its Place.Project and a project uid passed as a separate string.
 */
public interface EventNotifier {
    void notify(Project project, Place.Project place, String projectUid);
}
