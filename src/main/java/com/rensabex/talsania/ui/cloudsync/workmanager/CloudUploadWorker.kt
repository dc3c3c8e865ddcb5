/*
 * Runs a project backup to the cloud as a WorkManager job built on CloudAbstractWorker.
 * UploadParameters carries the project id, name and conflict-check flag in worker Data, and
 * ParametersFactory rebuilds it when the worker runs. createEventFlow streams the outcomes of
 * sdk.backupProject. A timer promotes the work to the foreground with a cancelable notification if
 * the backup runs past ten minutes. The result, progress and failure hooks turn each stage into
 * output Data through createOutputData.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.rensabex.talsania.components.notifications.CloudSyncNotifier
import com.rensabex.talsania.ext.Outcome
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import app.model3.CompositeId
import app.model3.Project
import app.model3.ResourceId
import app.repository2.TalsaNiaRepository
import app.resources.AppResourceIds
import java.util.concurrent.TimeUnit

class CloudUploadWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val sdk: TalsaNiaRepository,
    private val notificationUtils: CloudSyncNotifier,
) : CloudAbstractWorker<CloudUploadWorker.UploadParameters>(
    context,
    workerParams,
    sdk,
    UploadParameters.ParametersFactory()
) {
    /**
     * toWorkData and ParametersFactory.create must use the same keys; the id is stored under
     * either the local key or the remote key, depending on its kind.
     */
    class UploadParameters(
        override val id: ResourceId,
        val projectName: String,
        val shouldValidateConflict: Boolean
    ) : CloudSyncWorkerFactory {

        companion object {
            private const val KEY_PROJECT_LOCAL_ID = "keyProjectLocalId"
            private const val KEY_PROJECT_REMOTE_ID = "keyProjectRemoteId"
            private const val KEY_PROJECT_NAME = "keyProjectName"
            private const val KEY_SHOULD_VALIDATE_CONFLICT = "keyShouldValidateConflict"
        }

        class ParametersFactory : CloudSyncWorkerFactory.Factory {
            private fun parseId(it: Data): ResourceId {
                // The local key is checked first, so it wins if both keys are present; error
                // throws IllegalStateException when neither key holds a value of the expected
                // type.
                return when {
                    // Long::class.javaObjectType matches the boxed Long that Data stores; once
                    // this type check passes, the -1 default cannot be returned.
                    it.hasKeyWithValueOfType(KEY_PROJECT_LOCAL_ID, Long::class.javaObjectType) ->
                        ResourceId.LocalId(it.getLong(KEY_PROJECT_LOCAL_ID, -1))
                    it.hasKeyWithValueOfType(KEY_PROJECT_REMOTE_ID, String::class.java) ->
                        ResourceId.RemoteId(it.getString(KEY_PROJECT_REMOTE_ID)!!)
                    else -> error("Project ID in worker not defined. Use buildWorkData method in CloudUploadWorker to create a data for this worker.")
                }
            }

            /**
             * A missing name becomes an empty string, which then appears in the notification text.
             */
            private fun parseProjectName(it: Data): String = it.getString(KEY_PROJECT_NAME) ?: ""

            /**
             * Defaults to true, so conflict validation runs unless the Data explicitly stores
             * false.
             */
            private fun parseValidateConflict(it: Data): Boolean = it.getBoolean(KEY_SHOULD_VALIDATE_CONFLICT, true)

            override fun create(data: Data): UploadParameters {
                return UploadParameters(parseId(data), parseProjectName(data), parseValidateConflict(data))
            }
        }

        override fun toWorkData(): Data {
            val idPair = when (id) {
                is ResourceId.LocalId -> Pair(KEY_PROJECT_LOCAL_ID, id.value)
                is ResourceId.RemoteId -> Pair(KEY_PROJECT_REMOTE_ID, id.value)
            }
            return workDataOf(idPair, KEY_PROJECT_NAME to projectName, KEY_SHOULD_VALIDATE_CONFLICT to shouldValidateConflict)
        }
    }

    companion object {
        private val FOREGROUND_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10)
    }

    /**
     * The same notification id, 5042, is used for the notification and for ForegroundInfo. The
     * worker's id is passed only when asCancelable is true.
     */
    private fun buildForegroundInfo(parameters: UploadParameters, asCancelable: Boolean): ForegroundInfo {
        val title = context.getString(AppResourceIds.cloudUploadNotificationTitle)
        val content = context.getString(AppResourceIds.cloudUploadNotificationMessage, parameters.projectName)
        val notification = notificationUtils
            .buildSyncInfoNotification(title, content, 5042, if (asCancelable) id else null)
        // From API 34 onward the foreground info declares the data sync service type; older
        // versions use the two-argument constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                5042,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(5042, notification)
        }
    }

    /**
     * The initial foreground info requested through the base class never includes the worker id.
     */
    override fun createForegroundInfo(parameters: UploadParameters): ForegroundInfo = buildForegroundInfo(parameters, false)

    override fun createEventFlow(parameters: UploadParameters): Flow<Outcome<Any>> =
        channelFlow {
            // Moves the work to the foreground with a cancelable notification if the upload runs past the delay
            val runnable = launch {
                // Waits 600000 ms; if the backup finishes first, the finally block cancels this
                // job and setForeground is never called.
                delay(FOREGROUND_DELAY_MILLIS)
                setForeground(buildForegroundInfo(parameters, true))
            }
            try {
                // Only the call that returns the flow runs interruptibly, so cancellation can
                // interrupt its thread; collection happens afterwards and forwards each outcome
                // with send.
                runInterruptible {
                    sdk.backupProject(parameters.id, parameters.shouldValidateConflict)
                }.collect { send(it) }
            } finally {
                // Cancelling in finally stops the timer on success, on failure and on cancellation
                // alike.
                runnable.cancel()
            }
        }

    override fun createResultData(parameters: UploadParameters, result: CompositeId, project: Project): Data {
        // The state is DONE only when project.incompleteDevicesEmpty is true, otherwise PARTIAL;
        // both the local and the remote id from the result are reported.
        return createOutputData(result.local, result.remote, if (project.incompleteDevicesEmpty) CloudSyncWorkerState.DONE else CloudSyncWorkerState.PARTIAL, null)
    }

    override fun createProgressData(parameters: UploadParameters): Data {
        // Progress reports the input id with no remote id and an unspecified state.
        return createOutputData(parameters.id, null, CloudSyncWorkerState.NOT_SPECIFIED, null)
    }

    override fun buildFailureData(parameters: UploadParameters, error: Throwable): Data {
        // Failure output keeps the input id and hands the throwable to createOutputData alongside
        // the ERROR state.
        return createOutputData(parameters.id, null, CloudSyncWorkerState.ERROR, error)
    }
}
