/*
 * Schedules cloud upload and download jobs through WorkManager and turns their progress and
 * results into streams and notifications. The enqueue methods build one request per project, keyed
 * by project id, then hand each request to a WorkScheduler and merge it into the upload or
 * download LiveData map. Per-project subscriptions look up that map and follow the request's
 * WorkInfo, mapping worker output to a sync phase. A separate sync-cycle stream watches all
 * scheduled work and compares each idle snapshot with the stored previous one to post
 * notifications. The enqueue methods and clear assign LiveData values directly, so they must run
 * on the main thread.
 */
package com.rensabex.talsania.ui.cloudsync.cloudsyncmanager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.rensabex.talsania.components.notifications.CloudSyncNotifier
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.toObservable
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudAbstractWorker
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudDownloadWorker
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudSyncPhaseState
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudSyncWorkerState
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudUploadWorker
import app.logging.Log2 as Logger
import app.model3.Project
import app.model3.ResourceId
import io.reactivex.rxjava3.core.Observable
import com.rensabex.talsania.R.plurals as Plurals
import com.rensabex.talsania.R.string as Strings
import app.model2.ProjectSyncState
import app.model2.SyncPhase
import workdata.getDoubleOrDefault
import workdata.getNumber
import java.util.UUID

class CloudSyncManagerImpl(
    private val context: Context,
    keepAfterCompletion: Boolean = false,
) : CloudSyncManager {
    /**
     * Both schedulers share one name, which serves as a tag or as a unique-work chain name. The
     * enqueue and observe calls must go through the same scheduler so that observed work matches
     * submitted work.
     */
    private val scheduler: WorkScheduler =
        if (keepAfterCompletion) {
            TagWorkScheduler("cloudSyncUniqueWork")
        } else {
            UniqueWorkScheduler("cloudSyncUniqueWork")
        }

    /**
     * Project id to the last request enqueued for it. A later enqueue for the same id replaces the
     * entry, so subscribers follow only the newest job.
     */
    private val uploadStates = MutableLiveData<MutableMap<String, OneTimeWorkRequest>>()
    private val downloadStates = MutableLiveData<MutableMap<String, OneTimeWorkRequest>>()

    /**
     * Categorized results of the last idle work snapshot. It is shared by every sync-cycle
     * subscription and is only written by subscribeToSyncCycles and applyDiff.
     */
    private var previousResults: CloudWorkDataList? = null

    private fun workInfoLiveData(manager: WorkManager): LiveData<List<WorkInfo>> = scheduler.observe(manager)

    /**
     * Each project needs a local id on its local or its remote side, or this throws
     * IllegalStateException. If two projects share the same item key, toMap keeps the later
     * request.
     */
    private fun downloadRequests(vararg projects: ProjectSyncState.Compatible): Map<String, OneTimeWorkRequest> =
        projects
            .map {
                val id =
                    it.local?.localId ?: it.remote?.localId ?: throw IllegalStateException()
                it.item to
                    scheduler
                        .configure(
                            OneTimeWorkRequest.Builder(CloudDownloadWorker::class.java)
                                .setInputData(
                                    CloudDownloadWorker.JobParameters(
                                        id,
                                        it.title,
                                    ).toWorkData(),
                                ),
                        ).build()
            }.toMap()

    /**
     * Same as downloadRequests, but it takes the id and name straight from the Project, so it has
     * no missing-id case.
     */
    private fun downloadRequestsFromProjects(vararg projects: Project): Map<String, OneTimeWorkRequest> =
        projects
            .map {
                val id =
                    it.id
                it.idString to
                    scheduler
                        .configure(
                            OneTimeWorkRequest.Builder(CloudDownloadWorker::class.java)
                                .setInputData(
                                    CloudDownloadWorker.JobParameters(
                                        id,
                                        it.name,
                                    ).toWorkData(),
                                ),
                        ).build()
            }.toMap()

    /**
     * The conflict flag is passed to every request in this call, not set per project. The
     * missing-id and duplicate-key rules are the same as in downloadRequests.
     */
    private fun uploadRequests(
        shouldValidateConflict: Boolean,
        vararg projects: ProjectSyncState.Compatible,
    ): Map<String, OneTimeWorkRequest> =
        projects
            .map {
                val id =
                    it.local?.localId ?: it.remote?.localId ?: throw IllegalStateException()
                it.item to
                    scheduler
                        .configure(
                            OneTimeWorkRequest.Builder(CloudUploadWorker::class.java)
                                .setInputData(
                                    CloudUploadWorker.UploadParameters(
                                        id,
                                        it.title,
                                        shouldValidateConflict,
                                    ).toWorkData(),
                                ),
                        ).build()
            }.toMap()

    private fun uploadRequestsFromProjects(
        shouldValidateConflict: Boolean,
        vararg projects: Project,
    ): Map<String, OneTimeWorkRequest> =
        projects
            .map {
                val id =
                    it.id
                it.idString to
                    scheduler
                        .configure(
                            OneTimeWorkRequest.Builder(CloudUploadWorker::class.java)
                                .setInputData(
                                    CloudUploadWorker.UploadParameters(
                                        id,
                                        it.name,
                                        shouldValidateConflict,
                                    ).toWorkData(),
                                ),
                        ).build()
            }.toMap()

    /**
     * An explicit worker state takes precedence. The WorkInfo state is used for the phase only
     * when the worker reported NOT_SPECIFIED.
     */
    private fun toSyncResponse(
        cloudSyncWorkerState: CloudSyncWorkerState,
        workInfo: WorkInfo?,
    ): SyncResultData {
        val syncPhase =
            if (cloudSyncWorkerState != CloudSyncWorkerState.NOT_SPECIFIED) {
                when (cloudSyncWorkerState) {
                    CloudSyncWorkerState.ERROR -> SyncPhase.CompletedPhase.INSTANCE
                    CloudSyncWorkerState.DONE -> SyncPhase.IdlePhase.INSTANCE
                    CloudSyncWorkerState.PARTIAL -> SyncPhase.IdlePhase.INSTANCE
                    else -> SyncPhase.FailedPhase.INSTANCE
                }
            } else {
                when (workInfo?.state) {
                    WorkInfo.State.SUCCEEDED -> SyncPhase.IdlePhase.INSTANCE
                    WorkInfo.State.ENQUEUED -> SyncPhase.CancelledPhase.INSTANCE
                    // While running, the phase id and percentage come from the progress data. If
                    // the phase id is absent, the phase is null and only the percentage is
                    // carried.
                    WorkInfo.State.RUNNING ->
                        workInfo!!.let { info ->
                            SyncPhase.InProgressPhase(
                                info.progress.getNumber("keySyncPhaseId")
                                    ?.let { phaseId -> CloudSyncPhaseState.fromPhaseId(phaseId.toInt()) },
                                info.progress.getDoubleOrDefault("keySyncPhaseProgressPercentage"),
                            )
                        }
                    WorkInfo.State.FAILED -> SyncPhase.CompletedPhase.INSTANCE
                    WorkInfo.State.BLOCKED -> SyncPhase.CancelledPhase.INSTANCE
                    WorkInfo.State.CANCELLED -> SyncPhase.FailedPhase.INSTANCE
                    null -> SyncPhase.FailedPhase.INSTANCE
                }
            }
        // NOT_SPECIFIED maps to UNDEFINED, and categorize drops UNDEFINED entries from all three
        // lists.
        val syncResult =
            when (cloudSyncWorkerState) {
                CloudSyncWorkerState.DONE -> SyncResult.SUCCESS
                CloudSyncWorkerState.ERROR -> SyncResult.ERROR
                CloudSyncWorkerState.PARTIAL -> SyncResult.PARTIAL
                CloudSyncWorkerState.NOT_SPECIFIED -> SyncResult.UNDEFINED
            }

        return SyncResultData(
            cloudSyncData =
                CloudSyncData(
                    workId = workInfo?.id ?: UUID.randomUUID(),
                    projectSyncState = syncPhase,
                    localId =
                        CloudAbstractWorker.fromOutputData(workInfo?.outputData)
                            .localId
                            ?.let { id -> TalsaNiaId.fromId(id) },
                    remoteId =
                        CloudAbstractWorker.fromOutputData(workInfo?.outputData)
                            .remoteId
                            ?.let { id -> TalsaNiaId.fromId(id) },
                ),
            result = syncResult,
        )
    }

    /**
     * Counts are new list sizes minus old ones. For example, 1 old error and 3 new errors give 2,
     * while shrinking lists give zero or negative counts, which notifyResults ignores.
     */
    private fun applyDiff(
        previous: CloudWorkDataList,
        workInfos: List<WorkInfo>,
        showNotifications: Boolean,
    ) {
        val newMapResults = categorize(workInfos.toSyncResults())
        val errIds = previous.collectChanged(newMapResults.errors, newMapResults.partial)
        val newErrCount = newMapResults.errors.size - previous.errors.size
        val newDoneCount = newMapResults.done.size - previous.done.size
        val newPartCount = newMapResults.partial.size - previous.partial.size

        Logger.debug("CloudSyncManager.diff(${newMapResults.done.size},${newMapResults.partial.size},${newMapResults.errors.size})")

        if (showNotifications) {
            notifyResults(newDoneCount, newPartCount, newErrCount, errIds)
        }

        // Replaced even when notifications are off, so later diffs compare against this snapshot.
        previousResults = newMapResults
    }

    /**
     * Emits true whenever no observed work is ENQUEUED or RUNNING. The first emission only seeds
     * previousResults when it is null, and a diff is applied only on idle, non-empty snapshots, so
     * notifications cover work that finished between idle points.
     */
    override fun subscribeToSyncCycles(showNotifications: Boolean): Observable<Boolean> {
        val manager = WorkManager.getInstance(context)
        val liveData = workInfoLiveData(manager)
        val mapped =
            liveData.map { workInfo ->
                val oldMapResult = previousResults ?: workInfo.processWorkInfos().also { previousResults = it }
                val cloudSyncActive =
                    workInfo.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
                val cloudSyncInactive = !cloudSyncActive

                if (cloudSyncInactive && workInfo.isNotEmpty()) {
                    applyDiff(oldMapResult, workInfo, showNotifications)
                }
                cloudSyncInactive
            }
        return mapped.toObservable()
    }

    /**
     * Follows the newest download request for the project. After clear, or before any enqueue for
     * that id, liveRequests returns null, so switchMap has no source to follow until the map
     * changes again.
     */
    override fun subscribeToDownloadStates(projectUuid: String): Observable<CloudSyncManager.Response> =
        downloadStates
            .switchMap { map ->
                map.liveRequests(projectUuid)
            }.exposeAsObservableResult()

    override fun enqueueDownloadRequests(vararg syncableProjects: ProjectSyncState.Compatible) {
        downloadWorkInfos { downloadRequests(*syncableProjects) }
    }

    /**
     * Only forgets the tracked requests; the work already enqueued keeps running. Subscribers stop
     * receiving updates because the new maps hold no entries.
     */
    override fun clear() {
        downloadStates.value = mutableMapOf()
        uploadStates.value = mutableMapOf()
    }

    override fun enqueueUploads(
        shouldValidateConflict: Boolean,
        vararg projects: Project,
    ) {
        uploadWorkInfos { uploadRequestsFromProjects(shouldValidateConflict, *projects) }
    }

    override fun enqueueUploadRequests(
        shouldValidateConflict: Boolean,
        vararg syncableProjects: ProjectSyncState.Compatible,
    ) {
        uploadWorkInfos { uploadRequests(shouldValidateConflict, *syncableProjects) }
    }

    override fun enqueueDownloads(vararg projects: Project) {
        downloadWorkInfos { downloadRequestsFromProjects(*projects) }
    }

    override fun subscribeToUploadStates(projectUuid: String): Observable<CloudSyncManager.Response> =
        uploadStates.switchMap { map ->
            map.liveRequests(projectUuid)
        }.exposeAsObservableResult()

    /**
     * Requests are enqueued before they are published, so a subscriber never sees a request that
     * was not submitted. Reassigning the value is what notifies switchMap observers after the
     * in-place putAll.
     */
    private fun uploadWorkInfos(block: () -> Map<String, OneTimeWorkRequest>) {
        val map = block.invoke()
        enqueueAll(map.values)
        val states = uploadStates.value ?: mutableMapOf()
        states.putAll(map)
        uploadStates.value = states
    }

    /**
     * Mirrors uploadWorkInfos for the download map.
     */
    private fun downloadWorkInfos(block: () -> Map<String, OneTimeWorkRequest>) {
        val map = block.invoke()
        enqueueAll(map.values)
        val states = downloadStates.value ?: mutableMapOf()
        states.putAll(map)
        downloadStates.value = states
    }

    /**
     * The Operation returned by each enqueue is not awaited, so submission failures are not
     * reported here.
     */
    private fun enqueueAll(values: Collection<OneTimeWorkRequest>) {
        fun innerEnqueue(put: OneTimeWorkRequest) {
            WorkManager.getInstance(context).run {
                scheduler.enqueue(this, put)
            }
        }

        values.toList().forEach { req ->
            innerEnqueue(req)
        }
    }

    /**
     * Categorizes a list of cloud sync operations into Done, Errors and Partially Updated.
     */
    private fun categorize(dataList: List<SyncResultData>): CloudWorkDataList {
        val errors = dataList.filter { it.result == SyncResult.ERROR }
        val done = dataList.filter { it.result == SyncResult.SUCCESS }
        val partial = dataList.filter { it.result == SyncResult.PARTIAL }
        return CloudWorkDataList(errors, done, partial)
    }

    /**
     * Null when no request is stored for the project id. A null WorkInfo becomes a FailedPhase
     * response with no ids or error.
     */
    private fun Map<String, OneTimeWorkRequest>.liveRequests(projectUuid: String): LiveData<IntermediateCloudSyncResponse>? =
        this[projectUuid]
            ?.run {
                val uuid = id
                val workInfoByIdLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(uuid)
                workInfoByIdLiveData.map { workInfo ->
                    if (workInfo != null) {
                        // The error from the worker output is carried through, so
                        // exposeAsObservableResult can raise it.
                        val (workerState, workerLocalId, workerRemoteId, cloudSyncError) =
                            CloudAbstractWorker.fromOutputData(workInfo.outputData)
                        IntermediateCloudSyncResponse(
                            toSyncResponse(workerState, workInfo).cloudSyncData.projectSyncState,
                            workerLocalId,
                            workerRemoteId,
                            cloudSyncError?.error,
                        )
                    } else {
                        IntermediateCloudSyncResponse(
                            SyncPhase.FailedPhase.INSTANCE,
                            null,
                            null,
                            null,
                        )
                    }
                }
            }

    // A reported error is rethrown into the observable stream.
    private fun LiveData<IntermediateCloudSyncResponse>.exposeAsObservableResult(): Observable<CloudSyncManager.Response> =
        toObservable().map { intermediaryResponse ->
            if (intermediaryResponse.error != null) {
                // Throwing inside the Rx map ends the stream with onError, so one reported error
                // ends that project subscription.
                throw intermediaryResponse.error
            }
            CloudSyncManager.Response(
                intermediaryResponse.projectSyncState,
                intermediaryResponse.localId,
                intermediaryResponse.remoteId,
            )
        }

    /**
     * Used only to seed the first snapshot. applyDiff repeats the same two steps for later
     * snapshots.
     */
    private fun List<WorkInfo>.processWorkInfos(): CloudWorkDataList {
        val dataList = toSyncResults()
        return categorize(dataList)
    }

    // Ids of errors and partial results that were not present in the previous list.
    private fun CloudWorkDataList.collectChanged(
        newerErrors: List<SyncResultData>,
        newerPartial: List<SyncResultData>,
    ): List<TalsaNiaId> {
        // List subtraction uses SyncResultData equality, which compares the result and
        // CloudSyncData by work id only. For example, previous errors [A] and new errors [A, B]
        // give [B]. All local ids come before all remote ids in the result.
        val changed = (newerErrors - errors.toSet()) + (newerPartial - partial.toSet())
        return changed.mapNotNull { it.cloudSyncData.localId } + changed.mapNotNull { it.cloudSyncData.remoteId }
    }

    private fun List<WorkInfo>.toSyncResults(): List<SyncResultData> =
        map {
            // If reading the worker state throws, the entry is rebuilt as NOT_SPECIFIED, so its
            // phase comes from the WorkInfo state and it is later dropped as UNDEFINED.
            try {
                toSyncResponse(
                    CloudAbstractWorker.fromOutputData(it.outputData).cloudSyncWorkerState,
                    it,
                )
            } catch (e: Throwable) {
                Logger.error(e)
                toSyncResponse(
                    CloudSyncWorkerState.NOT_SPECIFIED,
                    it,
                )
            }
        }

    /**
     * Notifies the system of the changes result via a push notification
     */
    private fun notifyResults(
        deltaAddedDoneData: Int,
        deltaAddedPartialData: Int,
        deltaAddedErrors: Int,
        errIds: List<TalsaNiaId>,
    ) {
        // Errors and partial results share one notification whose quantity is their sum. For
        // example, 2 errors and 1 partial give 3. The error ids let the notifier point at the
        // affected projects.
        if (deltaAddedErrors > 0 || deltaAddedPartialData > 0) {
            val notifier = CloudSyncNotifier(context)
            val contentText =
                context.resources.getQuantityString(
                    Plurals.cloud_sync_issues_count,
                    deltaAddedErrors + deltaAddedPartialData,
                    deltaAddedErrors + deltaAddedPartialData,
                )
            val titleText = context.getString(Strings.cloud_sync_issues_title)
            notifier.buildProjectSyncNotification(titleText, contentText, errIds)
        }

        // Completed jobs get a separate general notification, so one diff can post both kinds.
        if (deltaAddedDoneData > 0) {
            CloudSyncNotifier(
                context,
            ).buildGeneralNotification(
                context.getString(Strings.cloud_sync_completed_title),
                context.resources.getQuantityString(
                    Plurals.cloud_sync_completed_count,
                    deltaAddedDoneData,
                    deltaAddedDoneData,
                ),
            )
        }
    }

    /**
     * Holds the error next to the state so the Rx layer can throw it instead of emitting a
     * Response.
     */
    private data class IntermediateCloudSyncResponse(
        val projectSyncState: SyncPhase,
        val localId: ResourceId.LocalId?,
        val remoteId: ResourceId.RemoteId?,
        val error: Throwable?,
    )

    private enum class SyncResult {
        SUCCESS,
        PARTIAL,
        ERROR,
        UNDEFINED,
    }

    /**
     * Entries with an UNDEFINED result appear in none of these lists.
     */
    private data class CloudWorkDataList(
        val errors: List<SyncResultData>,
        val done: List<SyncResultData>,
        val partial: List<SyncResultData>,
    )

    private data class CloudSyncData(
        val workId: UUID,
        val projectSyncState: SyncPhase,
        val localId: TalsaNiaId?,
        val remoteId: TalsaNiaId?,
    ) {
        // Entries are identified by their work id only.
        override fun equals(other: Any?): Boolean = other is CloudSyncData && other.workId == workId

        /**
         * Matches equals, so the set lookups in collectChanged compare entries by work id.
         */
        override fun hashCode(): Int = workId.hashCode()
    }

    private data class SyncResultData(
        val cloudSyncData: CloudSyncData,
        val result: SyncResult,
    )

    companion object

    /**
     * The configure, enqueue and observe methods work together: configure changes each request
     * before build, enqueue submits it, and observe returns the WorkInfo list that
     * subscribeToSyncCycles watches.
     */
    interface WorkScheduler {
        fun enqueue(
            workManager: WorkManager,
            workRequest: OneTimeWorkRequest,
        ): Operation

        fun configure(requestBuilder: OneTimeWorkRequest.Builder): OneTimeWorkRequest.Builder

        fun observe(manager: WorkManager): LiveData<List<WorkInfo>>
    }

    /**
     * Each request is enqueued on its own and tagged, and observation lists every WorkInfo
     * carrying the tag.
     */
    class TagWorkScheduler(private val tag: String) : WorkScheduler {
        override fun enqueue(
            workManager: WorkManager,
            workRequest: OneTimeWorkRequest,
        ): Operation = workManager.enqueue(workRequest)

        override fun configure(requestBuilder: OneTimeWorkRequest.Builder): OneTimeWorkRequest.Builder = requestBuilder.addTag(tag)

        override fun observe(manager: WorkManager): LiveData<List<WorkInfo>> = manager.getWorkInfosByTagLiveData(tag)
    }

    /**
     * All requests join one named chain. APPEND_OR_REPLACE appends new work after the existing
     * chain, or starts a new chain if the existing one failed or was cancelled.
     */
    class UniqueWorkScheduler(private val uniqueWorkName: String) : WorkScheduler {
        override fun enqueue(
            workManager: WorkManager,
            workRequest: OneTimeWorkRequest,
        ): Operation =
            workManager.enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest,
            )

        /**
         * The unique name already groups the work, so the builder is returned unchanged.
         */
        override fun configure(requestBuilder: OneTimeWorkRequest.Builder): OneTimeWorkRequest.Builder = requestBuilder

        override fun observe(manager: WorkManager): LiveData<List<WorkInfo>> =
            manager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
    }
}
