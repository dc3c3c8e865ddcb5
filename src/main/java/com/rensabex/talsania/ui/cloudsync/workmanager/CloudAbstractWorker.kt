/*
 * Runs one cloud sync as a CoroutineWorker. doWork turns the input data into parameters of type P,
 * publishes initial progress and foreground info, then collects the subclass's event flow and
 * turns each event into phase and percentage progress. When the flow finishes, its value gives the
 * local project id, the project is loaded, and the subclass builds the result data from both. Any
 * exception goes to handleError, which fails the work only for account or authorization causes.
 * Output is written as a WorkerResponse by createOutputData and toWorkData, and read back by
 * fromOutputData under the same keys.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.ext.consumeEvents
import kotlinx.coroutines.flow.Flow
import com.rensabex.talsania.ext.Outcome
import app.logging.Log2
import app.model3.CompositeId
import model.ConfigurationGroupRoutine
import model.DownloadDeviceInformation
import model.DownloadDone
import model.DownloadInProgress
import model.DownloadInitialised
import app.model3.Project
import app.model3.ResourceId
import model.UploadDeviceInformation
import model.UploadDone
import model.UploadInProgress
import model.UploadInitialised
import app.model3.asLocalIdOrThrow
import app.model3.asRemoteIdOrThrow
import app.repository2.TalsaNiaRepository

abstract class CloudAbstractWorker<P : CloudSyncWorkerFactory>(
    context: Context,
    workerParams: WorkerParameters,
    private val sdk: TalsaNiaRepository,
    private val parametersFactory: CloudSyncWorkerFactory.Factory,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // If create throws or yields null, the work ends as success with empty output, so bad
        // input is never retried.
        val parameters = (kotlin.runCatching {
            parametersFactory.create(inputData)
        }.getOrNull() as P?) ?: return Result.success()

        try {
            // Progress and foreground setup come before any sync events, and a failure here goes
            // straight to handleError without running the flow.
            setProgress(
                createProgressData(parameters),
            )
            val foregroundInfo = createForegroundInfo(parameters)
            setForeground(foregroundInfo)
        } catch (e: Exception) {
            Log2.error(e)
            return handleError(parameters, e)
        }

        return try {
            val commandEvents = createEventFlow(parameters)
            // Each event is cast to ConfigurationGroupRoutine for updateProgress, and the value
            // consumeEvents returns is used as a CompositeId whose local id selects the project
            // passed to createResultData.
            val result = commandEvents.consumeEvents { event ->
                this@CloudAbstractWorker.updateProgress(event as ConfigurationGroupRoutine)
            }
            val projectResult = sdk.loadProjectById((result as CompositeId).local)
            Result.success(createResultData(parameters, result, projectResult))
        } catch (e: Exception) {
            Log2.error(e)
            // If handleError itself throws, for example from buildFailureData, that exception is
            // logged and handleError runs once more with it, and a second throw leaves doWork.
            try {
                return handleError(parameters, e)
            } catch (e: Exception) {
                Log2.error(e)
                handleError(parameters, e)
            }
        }
    }

    private fun handleError(parameters: P, e: Exception): Result {
        // Each flattened throwable is checked together with its cause chain.
        val isAccountNotFound =
            ThrowableFlattener.flatten(e).any { row ->
                generateSequence(row) { current -> current.cause?.takeIf { it != current } }
                    .any { it is AccountNotFoundException }
            }

        val isNotAuthorized =
            ThrowableFlattener.flatten(e).any { row ->
                generateSequence(row) { current -> current.cause?.takeIf { it != current } }
                    .any { it is UnauthorizedRequestException }
            }

        // For example, a wrapper exception whose cause is UnauthorizedRequestException gives
        // Result.failure, while any other exception gives Result.success, and both carry the
        // subclass's failure data.
        return when {
            isAccountNotFound || isNotAuthorized -> {
                Result.failure(
                    buildFailureData(parameters, e),
                )
            }

            else -> Result.success(
                buildFailureData(parameters, e),
            )
        }
    }

    /**
     * The kind of projectId decides how otherId is treated: with a local project id, otherId is
     * converted with asRemoteIdOrThrow, and with a remote one, with asLocalIdOrThrow. A null
     * otherId leaves that side null in the output.
     */
    fun createOutputData(
        projectId: ResourceId,
        otherId: ResourceId?,
        workerState: CloudSyncWorkerState,
        error: Throwable?,
    ): Data = when (projectId) {
        is ResourceId.LocalId -> {
            val id2 = otherId?.asRemoteIdOrThrow()
            buildErrorData(workerState, projectId.asLocalIdOrThrow(), id2, error)
        }
        is ResourceId.RemoteId -> {
            val id2 = otherId?.asLocalIdOrThrow()
            buildErrorData(workerState, id2, projectId.asRemoteIdOrThrow(), error)
        }
    }

    private fun buildErrorData(state: CloudSyncWorkerState, localId: ResourceId.LocalId?, remoteId: ResourceId.RemoteId?, error: Throwable?): Data {
        // fromThrowable is called even when error is null, and toWorkData adds error entries only
        // if the result is non-null.
        val cloudSyncError = CloudSyncError.fromThrowable(error)
        val response = WorkerResponse(state, localId, remoteId, cloudSyncError)
        return toWorkData(response)
    }

    abstract fun createForegroundInfo(parameters: P): ForegroundInfo

    private fun updateProgress(event: ConfigurationGroupRoutine) {
        // This when is an expression without else, so it must cover every
        // ConfigurationGroupRoutine type, and a new event type needs a branch here to compile.
        val phaseId = when (event) {
            is UploadInitialised -> CloudSyncPhaseState.Upload.UPLOAD_INITIALISED
            is UploadInProgress -> CloudSyncPhaseState.Upload.UPLOAD_IN_PROGRESS
            is UploadDeviceInformation -> CloudSyncPhaseState.Upload.UPLOAD_DEVICE_INFORMATION
            is UploadDone -> CloudSyncPhaseState.Upload.DONE
            is DownloadInitialised -> CloudSyncPhaseState.Download.DOWNLOAD_INITIALISED
            is DownloadInProgress -> CloudSyncPhaseState.Download.DOWNLOAD_IN_PROGRESS
            is DownloadDeviceInformation -> CloudSyncPhaseState.Download.DOWNLOAD_DEVICE_INFORMATION
            is DownloadDone -> CloudSyncPhaseState.Download.DONE
        }.phaseId

        // Only the in-progress and device-information events carry a percentage, and every other
        // event stores a null percentage.
        val percentage = when (event) {
            is UploadInProgress -> event.progress.percent
            is UploadDeviceInformation -> event.progress.percent
            is DownloadDeviceInformation -> event.progress.percent
            is DownloadInProgress -> event.progress.percent
            else -> null
        }

        // This function does not suspend, so it uses the async form and does not wait for the
        // returned future. For example, UploadInProgress at 40 percent stores the
        // upload-in-progress phaseId and 40.
        setProgressAsync(
            workDataOf(
                "keySyncPhaseId" to phaseId,
                "keySyncPhaseProgressPercentage" to percentage,
            ),
        )
    }

    abstract fun createEventFlow(parameters: P): Flow<Outcome<Any>>

    abstract fun createProgressData(parameter: P): Data

    abstract fun createResultData(parameter: P, ids: CompositeId, project: Project): Data

    abstract fun buildFailureData(parameter: P, throwable: Throwable): Data

    private fun toWorkData(response: WorkerResponse): Data {
        // These three key names match those read back in fromOutputData; error entries are added
        // only when an error exists, and they replace these entries if any key is the same.
        val pairs = mutableMapOf<String, Any?>().also {
            it["keyOutputSyncResult"] = response.cloudSyncWorkerState.name
            it["keyOutputProjectLocalId"] = response.localId?.value
            it["keyOutputProjectRemoteId"] = response.remoteId?.value
            response.cloudSyncError?.let { error ->
                it.putAll(error.toErrorMap())
            }
        }.toMap()
        return Data.Builder().putAll(pairs).build()
    }

    /**
     * Both ids and the error are nullable because fromOutputData rebuilds this from Data that may
     * lack any of them.
     */
    data class WorkerResponse(
        val cloudSyncWorkerState: CloudSyncWorkerState,
        val localId: ResourceId.LocalId?,
        val remoteId: ResourceId.RemoteId?,
        val cloudSyncError: CloudSyncError?,
    ) {
        override fun toString(): String =
            "Response(cloudSyncWorkerState=$cloudSyncWorkerState, localId=$localId, remoteId=$remoteId, cloudSyncError=$cloudSyncError)"
    }

    companion object {
        fun fromOutputData(outputData: Data?): WorkerResponse {
            // -1 marks an absent local id, also when the key is missing; an empty or missing
            // remote id also becomes null. Null outputData leaves both ids null.
            val longId = outputData?.getLong("keyOutputProjectLocalId", -1L)
            val remoteId = outputData?.getString("keyOutputProjectRemoteId")

            val localId = if (longId != null && longId != -1L) {
                val id = longId
                ResourceId.LocalId(id)
            } else {
                null
            }

            val remoteId2 = if (remoteId != null && remoteId != "") {
                ResourceId.RemoteId(remoteId)
            } else {
                null
            }

            // The state name and the error are read from outputData even when it is null, so
            // fromName and fromData decide the result for that case.
            val workerState = CloudSyncWorkerState.fromName(outputData?.getString("keyOutputSyncResult"))
            val cloudSyncError = CloudSyncError.fromData(outputData)

            return WorkerResponse(workerState, localId, remoteId2, cloudSyncError)
        }
    }
}
