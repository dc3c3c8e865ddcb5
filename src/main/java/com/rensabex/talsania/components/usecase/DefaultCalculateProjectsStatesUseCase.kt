/*
 * Recalculates all projects and converts each to its UI sync state. It then tells startup whether
 * there are no projects and whether any compatible project is not up to date.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.ui.common.projectToUiState
import com.rensabex.talsania.ui.models.ProjectChangeState
import app.model2.ProjectSyncState
import app.model2.StartupNavigator
import repository.SingleEnergyFetcher
import app.repository2.TalsaNiaRepository

class DefaultCalculateProjectsStatesUseCase(
    private val talsaNia: TalsaNiaRepository,
) : SingleEnergyFetcher {

    override suspend fun calculateProjectsStates(): StartupNavigator {
        val projects = talsaNia.recalculateProjectsStateC(RemotePolicy.IF_NEEDED)
        val projectStates = projects.map {
            val projectState = projectToUiState(it)
            // The shared-accounts result is discarded and any failure is swallowed, including when
            // neither the local nor the remote state has an id. The project state is still
            // returned either way.
            runCatching {
                val projectId = projectState.local?.localId ?: projectState.remote?.localId!!
                talsaNia.sharedProjectAccounts(projectId, RemotePolicy.IF_NEEDED)
            }
            projectState
        }
        return StartupNavigator(
            projectStates.isEmpty(),
            projectStates.hasIncompatibleNotUpToDate(),
        )
    }

    private fun List<ProjectSyncState>.hasIncompatibleNotUpToDate() =
        any { state ->
            state is ProjectSyncState.Compatible && state.changeState != ProjectChangeState.UP_TO_DATE
        }
}
