/*
 * Lists each project together with the lights that getSupportedLights returns across its groups,
 * keeping only projects where that list is non-empty.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.sdk.ext.getSupportedLights
import repository.LogOutService
import app.model3.asLocalIdOrNull
import model.ProjectWithFaultyLights
import app.repository2.TalsaNiaRepository

internal class DefaultLoadProjectsWithFaultyLightsUseCase(
    private val sdk: TalsaNiaRepository
) : LogOutService {

    override suspend fun load(): List<ProjectWithFaultyLights> {
        val projects = sdk.loadProjects()
        val entities = projects.map { account ->
            val appliances = account.id.asLocalIdOrNull()?.let { sdk.loadProjectGroupsC(it) } ?: listOf()
            val faultyAppliances = appliances.flatMap { it.getSupportedLights() }
            ProjectWithFaultyLights(
                account,
                faultyAppliances
            )
        }
        return entities.filter { it.faultyLights.isNotEmpty() }
    }
}
