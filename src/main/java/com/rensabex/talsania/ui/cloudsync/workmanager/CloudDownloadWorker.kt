/*
 * Runs a cloud download of one project as background work and reports its progress and outcome as
 * Data. The JobParameters factory reads the project id and name from the input Data, and
 * toWorkData writes the same keys back. createEventFlow forwards every outcome of the repository
 * download. Meanwhile a delayed child coroutine swaps the plain foreground notification for one
 * with a cancel button. The other overrides build the foreground, progress, result and failure
 * Data.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.rensabex.talsania.components.notifications.CloudSyncNotifier
import com.rensabex.talsania.ext.Outcome
import java.util.concurrent.TimeUnit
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

class CloudDownloadWorker(
        private val context: Context,
        workerParams: WorkerParameters,
        private val sdk: TalsaNiaRepository,
    notificationUtils: CloudSyncNotifier
    ) :
    CloudAbstractWorker<CloudDownloadWorker.JobParameters>(context, workerParams, sdk, CloudDownloadWorker.JobParameters.JobParametersFactory()) {

    companion object {
        /**
         * Delay before the notification with the cancel button is shown for the worker.
         */
        private val INITIAL_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }

    private val notificationUtils = notificationUtils

    /**
     * Holds either a local or a remote project id, never both. toWorkData and the factory's create
     * must use the same key strings for the round trip to work.
     */
    class JobParameters(
            override val id: ResourceId,
            val projectName: String) : CloudSyncWorkerFactory {

        class JobParametersFactory : CloudSyncWorkerFactory.Factory {
            override fun create(input: Data): JobParameters {
                return JobParameters(
                        parseProjectId(input),
                        parseProjectName(input))
            }

            private fun parseProjectName(input: Data): String {
                // A missing name becomes an empty string rather than failing the job.
                return input.getString("keyProjectName") ?: ""
            }

            private fun parseProjectId(input: Data): ResourceId {
                // The remote id is checked first, so input that carries both keys is treated as
                // remote.
                return if (input.hasKeyWithValueOfType("keyProjectRemoteId", String::class.java)) {
                    ResourceId.RemoteId(input.getString("keyProjectRemoteId")!!)
                } else if (input.hasKeyWithValueOfType("keyProjectLocalId", Long::class.javaObjectType)) {
                    // The key type was checked just above, so the -1L default is not returned in
                    // practice.
                    ResourceId.LocalId(input.getLong("keyProjectLocalId", -1L))
                } else {
                    // Input with neither key, or with a value of the wrong type, fails parsing
                    // with this exception.
                    throw IllegalStateException(
                            "Project ID in worker not defined. Use buildWorkData method in CloudDownloadWorker to create a data for this worker."
                    )
                }
            }
        }

        override fun toWorkData(): Data =
                workDataOf(
                        when (id) {
                            is ResourceId.LocalId -> "keyProjectLocalId" to id.value
                            is ResourceId.RemoteId -> "keyProjectRemoteId" to id.value
                        },
                        "keyProjectName" to projectName
                )
    }

    /**
     * Failure output carries only the requested id, with no remote id and the ERROR state.
     */
    override fun buildFailureData(parameters: JobParameters, error: Throwable): Data {
        return super.createOutputData(parameters.id, null,
            CloudSyncWorkerState.ERROR, error)
    }


    private fun buildForegroundInfo(parameters: JobParameters, withCancel: Boolean): ForegroundInfo {
        val title = context.getString(AppResourceIds.syncNotificationTitle)
        val message = context.getString(AppResourceIds.downloadNotificationMessage, parameters.projectName)
        // Both variants use the same notification id, so the later setForeground replaces the
        // first notification. The worker id is passed only when the cancel button is wanted.
        val notification = notificationUtils.buildSyncInfoNotification(title, message, 5043, if (withCancel) id else null)

        // On Android 14 and later, the foreground info explicitly declares the data sync service
        // type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 and later: data sync foreground service type
            ForegroundInfo(
                5043, notification,
                FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(5043, notification)
        }
    }

    override fun createForegroundInfo(parameters: JobParameters): ForegroundInfo {
         return buildForegroundInfo(parameters, false)
    }

    override fun createProgressData(parameters: JobParameters): Data {
        // Progress output reports only the requested id, with the NOT_SPECIFIED state.
        return createOutputData(parameters.id, null, CloudSyncWorkerState.NOT_SPECIFIED, null)
    }

    override fun createResultData(parameters: JobParameters, result: CompositeId, project: Project): Data {
        // The state is DONE only when project.incompleteDevicesEmpty is true, otherwise PARTIAL.
        return createOutputData(result.local, result.remote,
            if (project.incompleteDevicesEmpty) CloudSyncWorkerState.DONE else CloudSyncWorkerState.PARTIAL, null)
    }

    override fun createEventFlow(parameters: JobParameters): Flow<Outcome<Any>> = channelFlow {
        // Shows the notification with the cancel button after the initial delay
        val deferredJobInfo = this.launch {
            delay(INITIAL_DELAY_MILLIS)
            val info = buildForegroundInfo(parameters, true)
            setForeground(info)
        }
        try {
            // runInterruptible covers only the call that obtains the flow. Each emitted outcome is
            // then forwarded downstream in order.
            runInterruptible { sdk.downloadProject(parameters.id) }.collect { this.send(it) }
        } finally {
            // channelFlow does not complete until its children finish. Cancelling here stops a
            // quick or failing download from waiting out the delay and from showing the cancel
            // notification.
            deferredJobInfo.cancel()
        }
    }

}
