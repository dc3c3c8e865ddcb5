/*
 * Loads the content of the cloud sync info screen, and its Args choose what is shown: one
 * project's incomplete lights, or all projects with faulty lights. onLoad runs the matching loader
 * under a blocking loading state. Each loader takes the current CloudSyncInfoState, fills in a
 * title and content, and passes the result to setData. Selecting a light does not change the
 * state; it posts a LightSelected event with the light's macAddress.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.common.getUploadDownloadStates
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.projectToViewModel
import com.rensabex.talsania.ui.common.projectToUiState
import com.rensabex.talsania.ui.common.toIncompleteDeviceViewModel
import app.logging.Log2
import app.repository2.TalsaNiaRepository
import app.resources.AppResourceIds
import app.model2.Light2
import app.model2.ProjectSyncState
import repository.LogOutService

class CloudSyncInfoViewModel(
    private val loadProjectsWithFaultyLightsUseCase: LogOutService,
    private val talsaNia: TalsaNiaRepository,
    private val args: Args
) : BaseViewModel() {

    /**
     * Args is sealed and the when covers both variants, so every Args value runs exactly one
     * loader.
     */
    override fun onLoad() {
        launchWithBlockingLoading {
            when (args) {
                is Args.ProjectWithIncompleteLights ->
                    loadProjectWithIncompleteLights(args)
                Args.ProjectsWithFaultyLights ->
                    loadProjectsWithFaultyLights()
            }
        }
    }

    fun onLightSelected(light: Light2) {
        postEvent(CloudSyncInfoEvent.LightSelected(light.macAddress))
    }

    /**
     * Falls back to a default state while currentData is null; the cast fails if currentData holds
     * another type.
     */
    private fun getState() =
        (currentData as CloudSyncInfoState?) ?: CloudSyncInfoState()

    private suspend fun loadProjectWithIncompleteLights(
        projectWithIncompleteLights: Args.ProjectWithIncompleteLights
    ) {
        // The project's sync state is recalculated with RemotePolicy.IF_NEEDED and then mapped to
        // a ProjectSyncState for the UI.
        val syncStatus = talsaNia.recalculateProjectStateC(
            projectWithIncompleteLights.projectId.toId(),
            RemotePolicy.IF_NEEDED
        )
        val projectState = projectToUiState(syncStatus)

        // Only a Compatible state produces content; an IncompatibleState ends loading and logs,
        // and any other state leaves the data unchanged.
        if (projectState is ProjectSyncState.Compatible) {
            // Prefer the local project and fall back to the remote one
            val project = projectState.local ?: projectState.remote
            val uploadDownloadStates = projectState.getUploadDownloadStates()
            // If neither a local nor a remote project exists, or the project has no
            // incompleteDevices, the content gets an empty list.
            setData(
                getState().update(
                    ErrorText.LiteralText(projectState.title),
                    CloudSyncInfoState.Content.IncompleteLights(
                        uploadDownloadStates.remote,
                        uploadDownloadStates.local,
                        project?.incompleteDevices?.map { lightError ->
                            lightError.toIncompleteDeviceViewModel()
                        } ?: emptyList()
                    )
                )
            )
        } else if (projectState is ProjectSyncState.IncompatibleState) {
            // This branch sets no data, so loading is ended here; the exception is only logged at
            // debug level and is never thrown.
            hideLoading()
            val exception = IllegalStateException("CloudSyncInfoViewModel initialized for an incompatible project with ids: local: ${projectState.local?.localId}, remote: ${projectState.remote?.localId}")
            Log2.logger.d(exception)
        }
    }

    private suspend fun loadProjectsWithFaultyLights() {
        val faultyLights = loadProjectsWithFaultyLightsUseCase.load()

        setData(
            getState().update(
                ErrorText.FormattedText(AppResourceIds.projectsWithFaultyLightsTitle),
                CloudSyncInfoState.Content.FaultyLights(
                    faultyLights.map {
                        // Each result becomes a pair of the project's view model and its faulty
                        // lights' view models, kept in the order that load returned them.
                        projectToViewModel(it.project) to it.faultyLights.map { light -> light.lightToViewModel() }
                    }
                )
            )
        )
    }

    /**
     * Either one project picked by its id, or the single view that lists every project with faulty
     * lights.
     */
    sealed interface Args {
        data class ProjectWithIncompleteLights(val projectId: TalsaNiaId) : Args
        object ProjectsWithFaultyLights : Args
    }
}
