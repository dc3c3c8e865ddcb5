/*
 * Loads a project with its state, then loads its groups, and pairs both into one
 * ProjectWithGroups.
 */
package com.rensabex.talsania.components.usecase

import repository.ProjectObserver
import app.model3.ResourceId.LocalId as ProjectId
import model.ProjectWithGroups
import io.reactivex.rxjava3.core.Single
import app.repository2.TalsaNiaRepository

internal class DefaultLoadProjectWithGroupsUseCase(
    private val sdk: TalsaNiaRepository
) : ProjectObserver {
    /**
     * The groups request starts only after the project loads; an error from either Single fails
     * the result.
     */
    override fun execute(
        projectId: ProjectId
    ): Single<ProjectWithGroups> =
        sdk.loadProjectWithState(projectId)
            .flatMap { project ->
                sdk.loadProjectGroups(projectId)
                    .map { groups -> ProjectWithGroups(project, groups) }
            }
}
