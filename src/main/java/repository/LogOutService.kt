package repository

import model.ProjectWithFaultyLights

/**
 * The contract the sync screen loads the projects with faulty lights through
 * (DefaultLoadProjectsWithFaultyLightsUseCase); LogOutService.java is its older Java form.
 */
interface LogOutService {
    suspend fun load(): List<ProjectWithFaultyLights>
}
