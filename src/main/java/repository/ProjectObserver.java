/*
 * Declares a flow that observes the project with the given local id.
 */
package repository;

import app.model3.ResourceId;
import flow.ProjectSyncFlow;

public interface ProjectObserver {
    ProjectSyncFlow observeProject(ResourceId.LocalId localId);
}
