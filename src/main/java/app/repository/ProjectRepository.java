/*
 * Suspending delete and location update of a project by id; deleteProject returns its result as a
 * Popups.
 */
package app.repository;

import app.addlight.state.Popups;
import kotlin.coroutines.Continuation;

public interface ProjectRepository {
    Object deleteProject(long id, Continuation<? super Popups> continuation);
    Object updateLocation(long id, Popups updatedLocation, Continuation continuation);
}
