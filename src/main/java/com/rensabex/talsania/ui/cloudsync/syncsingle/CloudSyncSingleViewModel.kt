/*
 * Loads one project's sync state, exposes it as SyncState for the screen, and turns the user's
 * upload or download choice into queued sync work. Each overwrite method runs in two steps. Called
 * without overwrite, it only posts a confirmation event; called again with overwrite = true, it
 * enqueues requests with the cloud sync manager and posts Finished. init fills syncableProject,
 * which those second steps need.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.common.getUploadDownloadStates
import com.rensabex.talsania.ui.common.projectToUiState
import timber.log.Timber as Log
import app.model2.ProjectSyncState
import app.repository2.TalsaNiaRepository
import app.cloudsync2.SyncState

class CloudSyncSingleViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val cloudSyncManager: CloudSyncManager,
    private val args: ViewModelArgs,
) : BaseViewModel() {
    data class ViewModelArgs(val projectId: TalsaNiaId)

    /**
     * Set only in init when the project turns out Compatible. The overwrite = true paths read it,
     * so init's load must have succeeded before they run.
     */
    private lateinit var syncableProject: ProjectSyncState.Compatible


    fun overwriteLocalProject(overwrite: Boolean = false) {
        // The true in the event marks the download direction, so the confirmed choice comes back
        // to this method rather than to overwriteCloudProject.
        if (overwrite.not()) {
            postEvent(CloudSyncSingleEvent.ShowSyncConfirmationDialog(true))
        } else {
            cloudSyncManager.enqueueDownloadRequests(syncableProject)
            postEvent(CloudSyncSingleEvent.Finished)
        }
    }

    /**
     * Same two-step flow as overwriteLocalProject, but queued through enqueueUploadRequests with
     * forceUpdate = false.
     */
    fun overwriteCloudProject(overwrite: Boolean = false) {
        if (overwrite) {
            cloudSyncManager.enqueueUploadRequests(false, syncableProject)
            postEvent(CloudSyncSingleEvent.Finished)
        } else {
            postEvent(CloudSyncSingleEvent.ShowSyncConfirmationDialog(false))
        }
    }

    /**
     * Falls back to a default SyncState when no data has been set yet, so copy always has a base
     * to start from.
     */
    private fun currentState(): SyncState = currentData as SyncState? ?: SyncState()

    override fun init() {
        // On failure only the loading flag is cleared; every other field keeps its previous value.
        val exceptionHandler = exceptionHandler()
            .onError {
                setData(currentState().copy(isLoadingInProgress = false))
                null
            }

        val coroutineExceptionHandler = exceptionHandler.asExceptionHandler()
        launch(coroutineExceptionHandler) {
            val project = projectToUiState(talsaNia.recalculateProjectStateC(
                args.projectId.toId(),
                RemotePolicy.IF_AVAILABLE
            ))
            if (project is ProjectSyncState.Compatible) {
                syncableProject = project
                // The local and remote halves feed the screen's two info panels, and
                // isSyncAvailable = true enables both direction views.
                val uploadDownloadStates = syncableProject.getUploadDownloadStates()
                setData(
                    currentState().copy(
                        isLoadingInProgress = false,
                        isSyncAvailable = true,
                        localProjectUpdateInfo = uploadDownloadStates.local,
                        remoteProjectUpdateInfo = uploadDownloadStates.remote,
                    )
                )
            } else if (project is ProjectSyncState.IncompatibleState) {
                showError()
                Log.d(
                    IllegalStateException(
                        "CloudSyncSingleViewModel initialized for an incompatible project with " +
                                "ids: local: ${project.local?.localId}, remote: ${project.remote?.localId}"
                    )
                )
            }
        }
    }
}
