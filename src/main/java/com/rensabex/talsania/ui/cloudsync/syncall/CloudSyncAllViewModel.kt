/*
 * Drives a screen that lists projects needing cloud sync, grouped into categories, and turns the
 * user's per-project choices into upload, download or local-removal work. onLoad recalculates
 * every project's sync state, narrows it to the devices named in Args when any are given, resolves
 * the allowed actions per project and groups the results; the groups are kept in the categories
 * field and mirrored into the view state. onProjectsChecked rewrites the selected actions.
 * onSyncRequested passes through the offline, notification-permission and faulty-lights gates in
 * that order before submit hands the chosen projects to CloudSyncManager and the removal data
 * source. The two answer callbacks set a flag and rerun the same gates.
 */
package com.rensabex.talsania.ui.cloudsync.syncall

import app.model2.CloudSyncCategory
import app.model2.CloudSyncItem
import app.model2.ProjectSyncState
import app.model3.ResourceId
import app.model3.SyncStatus
import app.model3.asLocalIdOrNull
import app.model3.asLocalIdOrThrow
import app.model3.primaryDevice
import app.model3.secondaryDevice
import app.permission.NotificationGate
import app.repository2.TalsaNiaRepository
import app.ui.dashboard.ScreenDataSource
import cloudsync.state.CloudSyncViewState
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.blockingAwait
import com.rensabex.talsania.ext.pairWith
import com.rensabex.talsania.ui.cloudsync.CloudSyncUi
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.common.hasIncompleteDeviceInGroups
import com.rensabex.talsania.ui.common.projectToUiState
import com.rensabex.talsania.ui.models.CloudSyncAction
import com.rensabex.talsania.ui.models.CloudSyncCategoryType
import com.rensabex.talsania.ui.models.ProjectChangeState
import kotlinx.coroutines.async
import model.ProjectWithGroups
import repository.LogOutService
import repository.ProjectObserver

/**
 * Args.projectIds switches the screen between two modes: non-empty ids set the SYNC_ERROR ui
 * state, restrict loaded projects to those ids and swap category types to their failed or
 * incomplete variants.
 */
class CloudSyncAllViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val cloudSyncManager: CloudSyncManager,
    private val loadProjectUseCase: ProjectObserver,
    private val removeProjectUseCase: ScreenDataSource,
    private val shouldAskForNotificationPermissionUseCase: NotificationGate,
    private val loadProjectsWithFaultyLightsUseCase: LogOutService,
    private val args: Args
) : BaseViewModel() {
    /**
     * Set once the user has answered the notification prompt and never reset, so later sync
     * requests skip that gate for the life of this view model.
     */
    private var notificationAsked = false

    /**
     * Set once the faulty-lights confirmation is accepted and never reset, so the dialog is not
     * shown again on later sync requests.
     */
    private var faultyLightsAcknowledged = false

    /**
     * Working copy of the displayed categories; onProjectsChecked rebuilds it and submit reads the
     * selected actions from it, so it must stay in step with the categories pushed to the view
     * state.
     */
    private val categories = mutableListOf<CloudSyncCategory>()

    override fun onLoad() {
        // The ui state is set before loading so the screen shows the right mode while the blocking
        // load runs.
        setData(
            stateOrDefault().copyWith(
                uiState = if (args.projectIds.isEmpty()) CloudSyncUi.SYNC else CloudSyncUi.SYNC_ERROR
            )
        )
        launchWithBlockingLoading(immediately = true) {
            // The faulty-lights lookup and the category fetch run concurrently and both are
            // awaited before the state changes, so the view state is updated once with both
            // results.
            val projectsWithFaultyLightsDeferred = async {
                loadProjectsWithFaultyLightsUseCase.load()
            }
            val categoriesDeferred = async {
                fetchProjectsForCloudSync()
            }
            val projectsWithFaultyLights = projectsWithFaultyLightsDeferred.await()
            val loadedCategories =
                categoriesDeferred.await()
            val allItems = loadedCategories.flatMap {
                it.items
            }
            // The sync button starts enabled only if resolveActions preselected something, which
            // happens only for projects with exactly one allowed action.
            val anyItemHasAction = allItems.any {
                it.selectedAction != CloudSyncAction.NONE
            }
            categories.clear()
            categories.addAll(loadedCategories)
            setData(
                stateOrDefault().copyWith(
                    isSyncButtonEnabled = anyItemHasAction,
                    categories = loadedCategories,
                    projectsWithFaultyLightsCount = projectsWithFaultyLights.size
                )
            )
        }
    }

    fun onFaultyLightsAcknowledged() {
        faultyLightsAcknowledged = true
        runSyncChecks()
    }

    /**
     * Reads the count stored by onLoad; before that load finishes the view state holds no count,
     * and the gate treats a missing count as zero faulty lights.
     */
    private fun hasFaultyLights(): Boolean {
        val projectsWithFaultyLightsCount =
            (currentData as CloudSyncViewState?)?.projectsWithFaultyLightsCount?.value
        return (projectsWithFaultyLightsCount != null && projectsWithFaultyLightsCount > 0)
    }

    fun onNotificationAnswered() {
        notificationAsked = true
        runSyncChecks()
    }

    fun onProjectsChecked(checkedProjects: List<CloudSyncItem>) {
        // Each item takes its selected action from the checked list, matched by
        // syncableProject.item; an item absent from the list is reset to NONE, so the caller must
        // pass every checked item, not just the latest change. For example, passing only B when A
        // and B were both checked leaves A at NONE.
        val updatedCategories = categories.map { category ->
            val updatedItems = category.items.map { cloudSyncItem ->
                val cloudSyncItemToUpdate =
                    checkedProjects.firstOrNull {
                        it.syncableProject.item == cloudSyncItem.syncableProject.item
                    }
                // The rebuilt item keeps its project state and allowed actions; only the selection
                // changes.
                CloudSyncItem(
                    cloudSyncItem.syncableProject,
                    cloudSyncItem.cloudSyncActions,
                    cloudSyncItemToUpdate?.selectedAction ?: CloudSyncAction.NONE
                )
            }
            CloudSyncCategory(category.type, updatedItems)
        }
        categories.clear()
        categories.addAll(updatedCategories)

        // When no item is left with an action, the sync button is disabled.
        val hasCheckedItems = categories.map { it.items }.flatten().any {
            it.selectedAction != CloudSyncAction.NONE
        }
        setData(stateOrDefault().copyWith(isSyncButtonEnabled = hasCheckedItems, categories = categories))
    }

    fun onProjectSelected(projectId: ResourceId) {
        postEvent(CloudSyncAllEvent.NavigateToCloudSyncInfo(TalsaNiaId.fromId(projectId)))
    }

    fun onSyncRequested() {
        runSyncChecks()
    }

    /**
     * Each gate returns after posting its event, and the answer callbacks rerun this method, so a
     * request walks through the offline check, the permission prompt and the faulty-lights
     * confirmation in turn before submit. The offline check is evaluated afresh on every call.
     */
    private fun runSyncChecks() {
        if (!networkStatusProvider.isOnline()) {
            postEvent(CloudSyncAllEvent.ShowOfflineMessage)
            return
        }
        if (shouldAskForNotificationPermissionUseCase.needsNotificationPermission() && !notificationAsked) {
            postEvent(CloudSyncAllEvent.RequestNotificationPermission)
            return
        }
        if (hasFaultyLights() && !faultyLightsAcknowledged) {
            postEvent(CloudSyncAllEvent.ShowConfirmDialog)
            return
        }
        submit()
    }

    private fun submit() {
        // Selections are read from the categories field, not from the view state.
        val items = categories.map { it.items }.flatten()
        val syncableProjectsToUpload =
            items.filter { it.selectedAction == CloudSyncAction.UPLOAD }
                .map { it.syncableProject }
        val syncableProjectsToDownload =
            items.filter { it.selectedAction == CloudSyncAction.DOWNLOAD }
                .map { it.syncableProject }
        val projectsToRemove = items.filter {
            it.selectedAction == CloudSyncAction.REMOVE_LOCALLY
        }
        val syncableProjectsToRemove = projectsToRemove.map {
            it.syncableProject
        }
        val isRemoveRequired = syncableProjectsToRemove.isNotEmpty()

        if (syncableProjectsToUpload.isNotEmpty()) {
            // Projects with a conflicting upgrade are enqueued with false as the first argument
            // and all others with true; both calls are made whenever any upload is selected, even
            // if one half is empty.
            val (conflictingProjects, otherProjects) = syncableProjectsToUpload.partition {
                it.changeState == ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE
            }
            cloudSyncManager.enqueueUploadRequests(
                false,
                *conflictingProjects.toTypedArray()
            )
            cloudSyncManager.enqueueUploadRequests(
                true,
                *otherProjects.toTypedArray()
            )
        }
        if (syncableProjectsToDownload.isNotEmpty()) {
            cloudSyncManager.enqueueDownloadRequests(*syncableProjectsToDownload.toTypedArray())
        }
        // Without removals, navigation back happens right after enqueuing; with removals, the
        // button is disabled first and navigation waits until every local removal has run in
        // order.
        if (!isRemoveRequired) {
            postEvent(CloudSyncAllEvent.NavigateBack)
        } else {
            setData(stateOrDefault().copyWith(isSyncButtonEnabled = false))
            launchWithBlockingLoading {
                syncableProjectsToRemove.forEach {
                    // Projects with no local part or no local id are skipped; asLocalIdOrThrow is
                    // applied to any id that is present.
                    val localId = it.local?.localId?.asLocalIdOrThrow()
                    if (localId != null) {
                        removeProjectUseCase.removeProjectLocallyC(localId)
                    }
                }
                postEvent(CloudSyncAllEvent.NavigateBack)
            }
        }
    }

    /**
     * Falls back to a default state when no data has been set yet, so every copyWith call has a
     * base.
     */
    private fun stateOrDefault() =
        currentData as CloudSyncViewState?
            ?: CloudSyncViewState()

    /**
     * Each category builder returns null for an empty list, so listOfNotNull in categorizeProjects
     * drops it. When Args has ids, the type becomes a failure variant, so several builders can
     * yield the same type: new and available downloads both become DOWNLOAD_FAILED, for example.
     */
    private fun createDownloadAvailableCategory(items: List<CloudSyncItem>) =
        CloudSyncCategory(
            if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.DOWNLOAD_FAILED
            else CloudSyncCategoryType.DOWNLOAD_AVAILABLE,
            items
        ).takeIf { it.isNotEmpty }

    /**
     * The two incomplete builders return a category only when Args has ids; in the normal mode
     * their items are dropped whatever type would be picked.
     */
    private fun createDownloadIncompleteCategory(items: List<CloudSyncItem>) =
        CloudSyncCategory(
            if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.DOWNLOAD_INCOMPLETE
            else CloudSyncCategoryType.DOWNLOAD_FAILED,
            items
        ).takeIf { it.isNotEmpty && hasProjectIdsInArgs(args) }

    private fun createUploadIncompleteCategory(items: List<CloudSyncItem>) =
        CloudSyncCategory(
            if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.UPLOAD_INCOMPLETE
            else CloudSyncCategoryType.UPLOAD_FAILED,
            items
        ).takeIf { it.isNotEmpty && hasProjectIdsInArgs(args) }

    private fun createNewDownloadCategory(items: List<CloudSyncItem>) = CloudSyncCategory(
        if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.DOWNLOAD_FAILED
        else CloudSyncCategoryType.NEW_DOWNLOAD_AVAILABLE,
        items
    ).takeIf { it.isNotEmpty }

    private fun createNewUploadCategory(items: List<CloudSyncItem>) = CloudSyncCategory(
        if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.UPLOAD_FAILED
        else CloudSyncCategoryType.NEW_UPLOAD_AVAILABLE,
        items
    ).takeIf { it.isNotEmpty }

    private fun createUploadCategory(items: List<CloudSyncItem>) = CloudSyncCategory(
        if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.UPLOAD_FAILED
        else CloudSyncCategoryType.UPLOAD_AVAILABLE,
        items
    ).takeIf { it.isNotEmpty }

    private fun createSyncCategory(items: List<CloudSyncItem>): CloudSyncCategory? {
        return CloudSyncCategory(
            if (hasProjectIdsInArgs(args)) CloudSyncCategoryType.SYNC_FAILED
            else CloudSyncCategoryType.SYNC_AVAILABLE,
            items
        ).takeIf { it.isNotEmpty }
    }

    private fun createRemovedCategory(
        items: List<CloudSyncItem>
    ) = CloudSyncCategory(
        CloudSyncCategoryType.REMOVED,
        items
    ).takeIf { it.isNotEmpty }

    private fun hasProjectIdsInArgs(args: CloudSyncAllViewModel.Args) = args.projectIds.isNotEmpty()

    /**
     * Recalculates all sync states, keeps those matching Args, pairs each with its loaded project,
     * resolves actions, drops states that are not Compatible, then groups what remains.
     */
    private suspend fun fetchProjectsForCloudSync(): List<CloudSyncCategory> {
        return talsaNia.recalculateProjectsStateC(
            RemotePolicy.IF_AVAILABLE
        ).asSequence().filter { projectState ->
            if (!hasProjectIdsInArgs(args)) {
                true
            } else {
                // A state passes when its primary or secondary device id, wrapped as TalsaNiaId,
                // is one of the ids; a state with neither device yields two nulls and never
                // matches.
                val primaryDeviceId =
                    projectState.primaryDevice()?.id?.let { TalsaNiaId.fromId(it) }
                val secondaryDeviceId =
                    projectState.secondaryDevice()?.id?.let { TalsaNiaId.fromId(it) }
                val isInUnsyncedProjects =
                    primaryDeviceId in args.projectIds ||
                            secondaryDeviceId in args.projectIds
                isInUnsyncedProjects
            }
        }.map {
            // The project with its groups is loaded through the primary device's local id and
            // awaited blocking inside the sequence. A state without such an id is paired with
            // null, which makes an up-to-date project offer no actions and be left out of the
            // incomplete lists.
            val primaryDeviceId =
                it.primaryDevice()?.id?.let { id -> id.asLocalIdOrNull() }

            if (primaryDeviceId != null) {
                val projectAndState =
                    loadProjectUseCase.execute(
                        primaryDeviceId
                    ).pairWith(it).blockingAwait()
                projectAndState
            } else {
                Pair(null, it)
            }
        }.map { (projectWithGroups, projectState) ->
            resolveActions(projectState, projectWithGroups)
        }.filter {
            // States that are not Compatible come back with a null item and are removed here, so
            // the following !! always sees a value.
            it.second != null
        }.map {
            it.first to it.second!!
        }.toList().let { list ->
            categorizeProjects(list)
        }
    }

    private fun resolveActions(
        project: SyncStatus,
        projectWithGroups: ProjectWithGroups?
    ): Pair<ProjectWithGroups?, CloudSyncItem?> {
        // Each change state maps to its allowed actions. An up-to-date project offers UPLOAD only
        // when its loaded project has incomplete devices that hasIncompleteDeviceInGroups reports
        // inside its groups; otherwise it offers nothing.
        return when (val state = projectToUiState(project)) {
            is ProjectSyncState.Compatible -> {
                val actions: List<CloudSyncAction> = when (state.changeState) {
                    ProjectChangeState.DETACHED -> listOf(CloudSyncAction.REMOVE_LOCALLY)
                    ProjectChangeState.REMOTE -> listOf(CloudSyncAction.DOWNLOAD)
                    ProjectChangeState.LOCAL -> listOf(CloudSyncAction.UPLOAD)
                    ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY -> listOf(
                        CloudSyncAction.DOWNLOAD
                    )

                    ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY -> listOf(CloudSyncAction.UPLOAD)
                    // Here the list has two actions, so the item starts at NONE and the user must
                    // pick upload or download.
                    ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE -> listOf(
                        CloudSyncAction.UPLOAD,
                        CloudSyncAction.DOWNLOAD
                    )

                    ProjectChangeState.UP_TO_DATE ->
                        when {
                            projectWithGroups == null ||
                                    projectWithGroups.project.incompleteDevicesEmpty -> emptyList()

                            hasIncompleteDeviceInGroups(
                                projectWithGroups.project.incompleteDevices,
                                projectWithGroups.groups
                            ) ->
                                listOf(CloudSyncAction.UPLOAD)

                            else -> emptyList()
                        }
                }
                // Only a single possible action is preselected
                return projectWithGroups to CloudSyncItem(
                    state,
                    actions,
                    actions.takeIf { it.size == 1 }?.firstOrNull() ?: CloudSyncAction.NONE
                )
            }

            else -> projectWithGroups to null
        }
    }

    /**
     * Sorts items into lists by change state; the returned categories follow the fixed order of
     * the listOfNotNull call, whatever the input order.
     */
    private fun categorizeProjects(
        list: List<Pair<ProjectWithGroups?, CloudSyncItem>>
    ): List<CloudSyncCategory> {
        val uploadAvailable = mutableListOf<CloudSyncItem>()
        val downloadAvailable = mutableListOf<CloudSyncItem>()
        val newUploads = mutableListOf<CloudSyncItem>()
        val newDownloads = mutableListOf<CloudSyncItem>()
        val syncAvailable = mutableListOf<CloudSyncItem>()
        val removed = mutableListOf<CloudSyncItem>()
        val uploadIncompleteAvailable = mutableListOf<CloudSyncItem>()
        val downloadIncompleteAvailable = mutableListOf<CloudSyncItem>()

        list.forEach { (project, cloudSyncItem) ->
            when (cloudSyncItem.syncableProject.changeState) {
                ProjectChangeState.REMOTE -> newDownloads.add(cloudSyncItem)
                ProjectChangeState.LOCAL -> newUploads.add(cloudSyncItem)
                ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY -> uploadAvailable.add(cloudSyncItem)
                ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY -> downloadAvailable.add(cloudSyncItem)
                ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE -> syncAvailable.add(
                    cloudSyncItem
                )

                ProjectChangeState.DETACHED -> removed.add(cloudSyncItem)
                ProjectChangeState.UP_TO_DATE -> {
                    // Up-to-date projects that are not completely synced are split by incomplete devices in groups
                    project?.let { projectWithGroupsChanges ->
                        if (!projectWithGroupsChanges.project.incompleteDevicesEmpty) {
                            // An up-to-date project whose incomplete devices are not reported
                            // inside its groups goes to the download-incomplete list even though
                            // resolveActions gave it no actions. One with a null project or no
                            // incomplete devices goes nowhere.
                            if (hasIncompleteDeviceInGroups(
                                    projectWithGroupsChanges.project.incompleteDevices,
                                    projectWithGroupsChanges.groups
                                )
                            ) {
                                uploadIncompleteAvailable.add(cloudSyncItem)
                            } else {
                                downloadIncompleteAvailable.add(cloudSyncItem)
                            }
                        }
                    }
                }

                else -> {
                    //no-op
                }
            }
        }
        // Empty lists come back from their builders as null and are left out, so the result can be
        // empty.
        return listOfNotNull(
            createNewUploadCategory(newUploads),
            createNewDownloadCategory(newDownloads),
            createUploadCategory(uploadAvailable),
            createUploadIncompleteCategory(uploadIncompleteAvailable),
            createDownloadAvailableCategory(downloadAvailable),
            createDownloadIncompleteCategory(downloadIncompleteAvailable),
            createSyncCategory(syncAvailable),
            createRemovedCategory(removed)
        )
    }

    /**
     * An empty list selects the normal, unfiltered mode; otherwise the ids are compared with
     * device ids in fetchProjectsForCloudSync.
     */
    data class Args(val projectIds: List<TalsaNiaId>)
}
