package repository

import model.ProjectWithFaultyLights

interface LogOutService {
    suspend fun load(): List<ProjectWithFaultyLights>
}
