package com.rensabex.talsania.ui.cloudsync.syncinfo

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.common.getUploadDownloadStates
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.projectToViewModel
import com.rensabex.talsania.ui.common.syncStatusToProjectSyncState
import com.rensabex.talsania.ui.common.toIncompleteDeviceViewModel
import app.logging.Log2
import app.repository2.TalsaNiaRepository
import app.resources.AppResourceIds
import app.model2.Light2
import app.model2.ProjectSyncState
import usecase.LoadProjectsWithFaultyLightsUseCase

/**
 * Shows one of two lists, chosen by args: the incomplete lights of one project, or every project
 * that has faulty lights.
 */
class CloudSyncInfoViewModel(
    private val loadProjectsWithFaultyLightsUseCase: LoadProjectsWithFaultyLightsUseCase,
    private val talsaNia: TalsaNiaRepository,
    private val args: CloudSyncInfoArgs
) : BaseViewModel() {

    override fun onLoad() {
        launchWithBlockingLoading {
            // The when covers every case of the sealed args, so a new case must be handled here
            // before this compiles.
            when (args) {
                is CloudSyncInfoArgs.ProjectWithIncompleteLights ->
                    loadProjectWithIncompleteLights(args)
                CloudSyncInfoArgs.ProjectsWithFaultyLights ->
                    loadProjectsWithFaultyLights()
            }
        }
    }

    fun onLightSelected(light: Light2) {
        postEvent(CloudSyncInfoEvent.LightSelected(light.macAddress))
    }

    /**
     * Before the first setData there is no state, so an empty default is used as the base for
     * copyWith.
     */
    private fun getState() =
        (dataState as CloudSyncInfoState?) ?: CloudSyncInfoState()

    private suspend fun loadProjectWithIncompleteLights(
        projectWithIncompleteLights: CloudSyncInfoArgs.ProjectWithIncompleteLights
    ) {
        val syncStatus = talsaNia.updateRemotePolicy(
            projectWithIncompleteLights.projectId.toId(),
            RemotePolicy.IF_NEEDED
        )
        val projectState = syncStatus.syncStatusToProjectSyncState()

        // Only a Compatible status fills the screen; an incompatible project sets no data.
        if (projectState is ProjectSyncState.Compatible) {
            // Prefer the local project and fall back to the remote one
            val project = projectState.local ?: projectState.remote
            val uploadDownloadStates = projectState.getUploadDownloadStates()
            // Devices become an empty list when both projects are null or incompleteDevices is
            // null.
            setData(
                getState().copyWith(
                    title = ErrorText.LiteralText(projectState.title),
                    dataState = CloudSyncInfoState.DataState.ProjectWithIncompleteLights(
                        remoteState = uploadDownloadStates.remote,
                        localState = uploadDownloadStates.local,
                        devices = project?.incompleteDevices?.map { lightError ->
                            lightError.toIncompleteDeviceViewModel()
                        } ?: emptyList()
                    )
                )
            )
        } else if (projectState is ProjectSyncState.IncompatibleState) {
            // No data is set on this path, so loading is ended here directly.
            dismissLoading()
            val exception = IllegalStateException("CloudSyncInfoViewModel initialized for an incompatible project with ids: local: ${projectState.local?.localId}, remote: ${projectState.remote?.localId}")
            // The exception is only logged, never thrown, so the screen stays open without data.
            Log2.logger.d(exception)
        }
    }

    private suspend fun loadProjectsWithFaultyLights() {
        val faultyLights = loadProjectsWithFaultyLightsUseCase.execute()

        setData(
            getState().copyWith(
                title = ErrorText.FormattedText(AppResourceIds.projectsWithFaultyLightsTitle),
                dataState = CloudSyncInfoState.DataState.ProjectsWithFaultyLights(
                    projects = faultyLights.map {
                        // Each entry pairs one project with its faulty lights, in the order the
                        // use case returns them.
                        it.project.projectToViewModel() to it.faultyLights.map { light -> light.lightToViewModel() }
                    }
                )
            )
        )
    }

    sealed interface CloudSyncInfoArgs {
        data class ProjectWithIncompleteLights(val projectId: TalsaNiaId) : CloudSyncInfoArgs
        object ProjectsWithFaultyLights : CloudSyncInfoArgs
    }
}
