/*
 * An Rx Single of a ProjectWithGroups, keyed by a ResourceId.LocalId aliased as ProjectId.
 */
package repository

import app.model3.ResourceId.LocalId as ProjectId
import io.reactivex.rxjava3.core.Single
import model.ProjectWithGroups

interface ProjectObserver {
    fun execute(projectId: ProjectId): Single<ProjectWithGroups>
}
