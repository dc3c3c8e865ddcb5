/*
 * Drives a project dashboard screen: it picks up the selected project, streams its state, groups
 * and cloud sync progress into one ProjectViewState, and turns user actions into
 * ProjectDashboardAction events. onLoad subscribes to the project selection and, for each project,
 * starts either the local chain (project, groups, sync summary and app tooltips) or the remote
 * chain (sync summary only), plus upload and download sync state streams. Sync events either pin
 * the sync UI through syncInProgress or restart observation, and a finished sync reselects the
 * project and reloads. Group deletion, identification and actions are queued one after another
 * through pendingGroupOperation, so a new group operation starts only after the previous one ends.
 */
package com.rensabex.talsania.ui.dashboard.project

import android.net.Uri
import defaults.defaultSortingOption
import app.codec.util.hasCorruptUuid
import app.di2.SchedulerSource
import app.errors.ErrorUtils
import app.identification.GroupIdentification
import app.ui.delegates.ListItem as ListItem2
import app.model2.Group2
import app.model2.Selectable
import app.model2.SyncPhase
import app.model2.SyncPhase2 as SyncProgress
import app.model2.SyncState
import app.model2.SyncEvent as SyncSummary
import app.model3.LocalIdValue
import app.model3.Project
import app.model3.ResourceId
import app.model3.SyncStatus
import app.model3.asLocalIdOrThrow
import app.model3.secondaryDevice as getLocalProject
import app.model3.isLocal
import app.model3.localId
import app.permission.NotificationGate
import app.projectview.ProjectViewState
import app.repository2.TalsaNiaRepository
import app.resources.AppResourceIds
import app.sorting.GroupSortingMapper
import app.sorting.SortingLoader
import app.repository.ProjectSyncRepository as StateRepository
import app.ui.dashboard.CloudSyncStateObserver
import app.ui.dashboard.DashboardFactory
import app.ui.dashboard.ScreenDataSource
import app.ui.dashboard.ValueProvider
import app.util3.Tuple4
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.data.models.GroupSortingOption
import com.rensabex.talsania.data.models.TalsaNiaId
import kotlinx.coroutines.rx3.await
import com.rensabex.talsania.ext.pairWith
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.core.ext.subscribeQuietly
import com.rensabex.talsania.ext.updateTooltip
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.projectToUiState
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import kotlinx.collections.immutable.toImmutableList
import model.ProjectWithGroups
import repository.DeviceFetcher
import repository.ProjectObserver

class ProjectViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val stateRepository: StateRepository,
    private val schedulers: SchedulerSource,
    private val shared: DashboardViewModel,
    private val cloudSyncManager: CloudSyncManager,
    private val selectedProjectObservable: SelectedProjectObservable,
    private val loadProjectWithGroupsUseCase: ProjectObserver,
    private val removeProjectUseCase: ScreenDataSource,
    private val exportProjectDataUseCase: ValueProvider,
    private val identificationUseCase: GroupIdentification,
    private val groupRemovalWarningCheckUseCase: DeviceFetcher,
    private val shouldAskForNotificationPermissionUseCase: NotificationGate,
    private val loadCurrentGroupSortingOptionUseCase: SortingLoader,
    private val updateCurrentGroupSortingOptionUseCase: GroupSortingMapper,
    private val projectSyncDataUseCase: DashboardFactory,
    private val syncProjectUseCase: CloudSyncStateObserver,
) : BaseViewModel() {
    /**
     * Marks which group is built as selected in toGroupModelList; while it is null, every group is
     * built unselected.
     */
    private var groupSelection: LocalIdValue? = null

    /**
     * Once true, checkSyncProjectPreconditions no longer asks for the notification permission; it
     * is set both when the permission is handled and when it is denied.
     */
    private var permissionRequested = false
    /**
     * Lets one sync check go past the corrupt UUID dialog. It is cleared only when a check reaches
     * that step, so a force request that stops at the offline or permission step stays armed for
     * the next check.
     */
    private var forceSync = false
    /**
     * While true, the project streams update only the project item and leave groups, syncState and
     * flags as the sync handlers set them. Sync in progress and sync failure set it; loading,
     * startObserving and a finished sync clear it.
     */
    private var syncInProgress = false

    /**
     * Tail of the group operation queue. Each group operation first waits for it, with errors
     * ignored, so deletions and identifications never overlap.
     */
    private var pendingGroupOperation = Completable.complete()

    /**
     * Turns a sync phase for a project into the SyncMetadata.State passed to
     * handleProjectSyncStateDone.
     */
    private val syncMetadata = SyncMetadata()

    private fun sendAction(action: ProjectDashboardAction) = postEvent(action)

    /**
     * Reruns the whole onLoad, which clears and rebuilds every subscription except
     * projectDisposables.
     */
    private fun reload() = onLoad()

    /**
     * Holds the project state stream from observeLocalProjectChanges or
     * observeRemoteProjectChanges. startObserving clears only this set, so the sync state
     * subscriptions keep running.
     */
    private val localDisposables = CompositeDisposable()
    /**
     * Holds the selected project subscription, cleared on every load.
     */
    private val selectionDisposables = CompositeDisposable()
    private var projectShownObserved = false
    /**
     * Holds the upload and download sync state subscriptions. Only a load or a new project
     * selection clears it.
     */
    private val remoteDisposables = CompositeDisposable()
    /**
     * Holds the group deletion chains, which only onCleared clears.
     */
    private val projectDisposables = CompositeDisposable()

    /**
     * Replaced by the stored option at the start of each load and by onGroupSortingOptionSelected.
     * Every group list built through toGroupModelList is sorted with it.
     */
    private var groupSortingOption = defaultSortingOption

    /**
     * Falls back to an empty project name, no groups and an Idle sync state until any data has
     * been set, so every copy() below has a base.
     */
    private val currentState: ProjectViewState
        get() = currentData as ProjectViewState? ?: ProjectViewState(
            ProjectName.CompatibleProject(""),
            emptyList<Selectable<Group2>>().toImmutableList(),
            syncState = SyncState.Idle
        )

    override fun onLoad() {
        // The sets are cleared before subscribing again, so calling init twice does not leave
        // duplicate streams writing state.
        localDisposables.clear()
        remoteDisposables.clear()
        selectionDisposables.clear()
        // Runs before anything is subscribed.
        onStart()

        // The shared signal observer is bound to the lifecycle rather than to a disposable set, so
        // it would pile up on each load without this one-time guard. Each signal only turns the
        // refresh indicator off.
        if (!projectShownObserved) {
            projectShownObserved = true
            shared.projectShownSignal.observe(lifecycleHelper) {
                setData(currentState.copy(isRefreshing = false))
            }
        }

        launch {
            // The sorting option is loaded before the selection is subscribed, so the first group
            // list already uses the stored order.
            groupSortingOption = loadCurrentGroupSortingOptionUseCase.load()
            // checkNotNull makes a selection without a project fail this stream. loadCurrentState
            // only delays each project until the account state has loaded; its value is dropped.
            selectedProjectObservable
                .observe()
                .flatMapSingle { selected ->
                    Single.just(checkNotNull(selected.projectOrNull()))
                }
                .flatMapSingle { project ->
                    talsaNia.loadCurrentState().map { project }
                }
                .scheduleOnIo(schedulers)
                .observe(selectionDisposables) { project ->
                    syncInProgress = false
                    // A new selection ends the previous project's state and sync streams before
                    // new ones start. The default resumeOnSync of true then subscribes to the sync
                    // states again.
                    localDisposables.clear()
                    remoteDisposables.clear()
                    if (project.isLocal) {
                        observeLocalProjectChanges(project)
                    } else {
                        observeRemoteProjectChanges(project)
                    }
                }
        }
    }

    /**
     * Starts the sync checks while ignoring corrupt lights.
     */
    fun onForceSync() {
        // The flag is consumed by the next check that reaches the corrupt UUID step.
        forceSync = true
        checkSyncProjectPreconditions()
    }

    fun onAddAction() = launch {
        // Failures of the tooltip update or the state change are swallowed, and the create group
        // action is sent either way. Clearing isEmpty hides the empty state prompt at once.
        runCatching {
            stateRepository.updateTooltip(talsaNia) { it }
            setData(currentState.copy(isEmpty = false))
        }
        sendAction(ProjectDashboardAction.CreateGroup.INSTANCE)
    }

    /**
     * When the notification permission was asked for, whatever the answer, or the prompt skipped.
     */
    fun onNotificationPermissionHandled() {
        permissionRequested = true
        checkSyncProjectPreconditions()
    }

    /**
     * Removes a group with regular decommissioning.
     *
     * @param group The model of the group being removed.
     */
    fun onRemoveGroup(group: Group2) {
        deleteGroup(group, DecommissioningType.REGULAR)
    }

    /**
     * Delete group from menu.
     *
     * @param group The model of the group being removed.
     */
    fun onDeleteGroup(group: Group2) = launch {
        // Only looks up whether a warning is needed. The group is removed later through
        // onRemoveGroup or onFallbackDelete.
        val showWarning = groupRemovalWarningCheckUseCase.shouldShowRemovalWarning(group.id.value)
        sendAction(ProjectDashboardAction.ShowDeleteGroupWarning(group, showWarning))
    }

    /**
     * Delete the selected project.
     */
    fun onDeleteProjectAction() {
        // take(1) acts on the current selection only, not on later changes. With no project the
        // chain completes without removing anything, and the blocking loading covers the removal.
        selectedProjectObservable
            .observe()
            .take(1)
            .flatMapCompletable { selectedProject ->
                selectedProject.projectOrNull()?.localId?.asLocalIdOrThrow()?.let { localId ->
                    removeProjectUseCase.removeProjectLocally(localId)
                } ?: Completable.complete()
            }
            .scheduleOnIo(schedulers)
            .withBlockingLoading(this)
            .observe { }
    }

    /**
     * Edit current project.
     */
    fun onEditProject() {
        talsaNia
            .loadCurrentState()
            .scheduleOnIo(schedulers)
            .observe { account ->
                val projectId = account.project?.localId
                // Only a local id can be passed to the edit screen; otherwise nothing happens.
                if (projectId != null && projectId is ResourceId.LocalId) {
                    sendAction(ProjectDashboardAction.NavigateToEditProject(projectId.value))
                }
            }
    }

    /**
     * When a group gets selected.
     *
     * @param group The model of the group being selected.
     */
    fun onGroupSelected(group: Group2) {
        sendAction(ProjectDashboardAction.NavigateToGroupDetails(group))
    }

    fun onGroupAction(groupId: LocalIdValue) {
        // Waits for any queued group operation, ignoring its failure, and then resets the queue in
        // doFinally. After that it reloads the groups for the account's project, so the screen
        // shows them before it opens the details.
        pendingGroupOperation
            .onErrorComplete()
            .doFinally { pendingGroupOperation = Completable.complete() }
            .andThen(
                talsaNia.loadCurrentState()
                    .flatMap { account ->
                        talsaNia.loadProjectGroups(requireNotNull(account.project?.localId).asLocalIdOrThrow())
                    }
            )
            .scheduleOnIo(schedulers)
            .withBlockingLoading(this)
            .observe { groups ->
                setData(
                    currentState.copy(
                        groups = groups.toGroupModelList().toImmutableList(),
                        totalLightCount = groups.toGroupModelList().sumOf { it.item.lightCount }
                    )
                )
                // groupId must match one of the reloaded groups, since first has no fallback.
                onGroupSelected(groupToDetails(groups.first { it.groupId == groupId.value }))
            }
    }

    fun onGroupInfo(group: Group2) {
        sendAction(ProjectDashboardAction.NavigateToGroupEdit(group))
    }

    /**
     * Identifies the given group.
     *
     * @param groupModel The model of the group to identify.
     */
    fun onGroupIdentify(groupModel: Group2) {
        // Queued behind the previous group operation like the deletions, but it does not replace
        // pendingGroupOperation, so a later operation does not wait for identification.
        pendingGroupOperation
            .onErrorComplete()
            .andThen(
                Completable.defer {
                    // defer keeps the group status from loading until the previous operation has
                    // finished, so identification sees the group as it is after that operation.
                    talsaNia.loadGroupStatus(groupModel.id.value)
                        .flatMapCompletable { group -> identificationUseCase.startGroup(group) }
                }
            )
            .andThen(
                talsaNia.loadCurrentState()
                    .flatMap { account ->
                        talsaNia.loadProjectGroups(requireNotNull(account.project?.localId).asLocalIdOrThrow())
                    }
            )
            .scheduleOnIo(schedulers)
            .withBlockingLoading(this)
            .observe { groups ->
                setData(
                    currentState.copy(
                        groups = groups.toGroupModelList().toImmutableList(),
                        totalLightCount = groups.toGroupModelList().sumOf { it.item.lightCount }
                    )
                )
            }
    }

    /**
     * When group options are requested
     *
     * @param group The model of the group options are to be requested.
     */
    fun onGroupOptions(group: Group2) {
        sendAction(ProjectDashboardAction.ShowGroupOptions(buildGroupOptions(group)))
    }

    /**
     * When the sorting option changes
     *
     * @param selectedGroupSortingOption The new sorting option.
     */
    fun onGroupSortingOptionSelected(selectedGroupSortingOption: GroupSortingOption) {
        // The option is saved and stored in the field before the groups are rebuilt, so
        // toGroupModelList sorts with the new choice. Without a project, only the saved option
        // changes.
        launch {
            updateCurrentGroupSortingOptionUseCase.update(selectedGroupSortingOption)
            groupSortingOption = selectedGroupSortingOption
            val project = talsaNia.loadProfile().project ?: return@launch
            val groupItems = talsaNia.loadProjectGroupsC(project.localId.asLocalIdOrThrow())
                .toGroupModelList()
                .toImmutableList()
            setData(
                currentState.copy(
                    groups = groupItems,
                    totalLightCount = groupItems.sumOf { it.item.lightCount }
                )
            )
        }
    }

    fun onRateApp() {
        // Builds the store URI for this app's package and leaves opening it to the screen.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.rensabex.talsania")
        sendAction(ProjectDashboardAction.NavigateToPlayStore(uri))
    }

    /**
     * When the content of the menu for the project options is requested.
     */
    fun onProjectOptions() {
        // Runs under blocking loading because buildProjectOptions suspends while it reads the
        // current selection and its groups.
        launchWithBlockingLoading {
            val options = buildProjectOptions()
            sendAction(ProjectDashboardAction.ShowProjectOptions(options))
        }
    }

    fun onShowDashboard() {
        // Handled by the shared dashboard view model rather than by an action event.
        shared.onBackToMain()
    }

    /**
     * Close dashboard.
     */
    fun onClose() {
        sendAction(ProjectDashboardAction.Close.INSTANCE)
    }

    /**
     * Show sorting options.
     */
    fun onSortingOptions() {
        sendAction(ProjectDashboardAction.ShowGroupSortingOptions(buildSortingOptions()))
    }

    override fun onCleared() {
        super.onCleared()

        // Ends every stream this view model started: state, sync, deletion and selection.
        localDisposables.clear()
        remoteDisposables.clear()
        projectDisposables.clear()
        selectionDisposables.clear()

        // The pending operation may be a cached decommission. This subscribes to it once more with
        // empty callbacks, so its result and any error are dropped.
        pendingGroupOperation.subscribe({ }, { })
    }

    fun onPermissionDenied() {
        // A denial counts as asked, so the next check goes past the permission step instead of
        // asking again.
        permissionRequested = true
        checkSyncProjectPreconditions()
    }

    fun onFallbackDelete(group: Group2) {
        // Same queued removal as onRemoveGroup, but with fallback decommissioning.
        deleteGroup(group, DecommissioningType.FALLBACK)
    }

    fun onViewAction() {
        // Reads only the current selection. Remote and local projects lead to the same info
        // screen, and no project does nothing.
        selectedProjectObservable
            .observe()
            .take(1)
            .scheduleOnIo(schedulers)
            .observe { state ->
                when (state) {
                    is SelectedProjectObservable.ProjectState.RemoteProject -> sendAction(
                        ProjectDashboardAction.NavigateToProjectInfo(state.project.localId)
                    )

                    is SelectedProjectObservable.ProjectState.LocalProject -> sendAction(
                        ProjectDashboardAction.NavigateToProjectInfo(state.project.localId)
                    )

                    SelectedProjectObservable.ProjectState.NoProject -> {
                        // Nothing
                    }
                }
            }
    }

    fun exportProjectData() {
        launchWithBlockingLoading {
            // The exported file is handed to the email action only after the export returns. The
            // blocking loading stays up for the whole export.
            val file = exportProjectDataUseCase.exportCurrentProject()
            sendAction(ProjectDashboardAction.NavigateToEmailApp(file))
        }
    }

    /**
     * Restarts only the project state stream; remoteDisposables is left alone. resumeOnSync
     * defaults to false, so the sync subscriptions are not made twice. The given phase seeds the
     * first state emitted.
     */
    private fun startObserving(
        project: Project,
        projectSyncState: SyncPhase = SyncPhase.IdlePhase.INSTANCE,
        resumeOnSync: Boolean = false
    ) {
        syncInProgress = false
        localDisposables.clear()
        if (project.isLocal) {
            observeLocalProjectChanges(project, projectSyncState, resumeOnSync)
        } else {
            observeRemoteProjectChanges(project, resumeOnSync)
        }
    }

    private fun handleProjectSyncStateDone(
        currentLocalId: ResourceId.LocalId?,
        state: SyncMetadata.State
    ) {
        // The flag is cleared whether or not the sync counts as done.
        syncInProgress = false
        // Only a DONE state with a known local id reselects that project and reloads. Reselect
        // failures fall back silently and skip the reload.
        if (currentLocalId != null && state == SyncMetadata.State.DONE) {
            selectedProjectObservable
                .select(currentLocalId)
                .scheduleOnIo(schedulers)
                .observe(errorHandler = ErrorUtils.withSilentFallback(errorHandler())) {
                    reload()
                }
        }
    }

    private fun handleSyncInProgress(
        phase: SyncPhase.InProgressPhase,
        resumeOnSync: Boolean
    ) {
        syncInProgress = true
        // resumeOnSync is true for download states and false for upload states, so the use case
        // can shape the progress per direction.
        val progress = projectSyncDataUseCase.createSyncProgress(phase, resumeOnSync)
        setData(
            currentState.copy(
                syncState = SyncState.CloudSync(progress),
                isDataComplete = false
            )
        )
    }

    /**
     * Upload failures (resumeOnSync false) show Failed, and download failures (true) show
     * Cancelled. Both keep syncInProgress set, so the project streams do not overwrite this state.
     */
    private fun handleSyncFailed(resumeOnSync: Boolean) {
        syncInProgress = true
        setData(
            currentState.copy(
                syncState = SyncState.CloudSync(
                    if (resumeOnSync) SyncProgress.Active.Cancelled else SyncProgress.Active.Failed
                ),
                isDataComplete = false
            )
        )
    }

    /**
     * Emits once both the project with its state and its groups have loaded, as a pair. If either
     * fails, the pair fails.
     */
    private fun projectStateOf(localId: ResourceId.LocalId) =
        Singles.zip(talsaNia.loadProjectWithState(localId), talsaNia.loadProjectGroups(localId))

    private fun observeLocalProjectChanges(
        project: Project,
        projectSyncState: SyncPhase = SyncPhase.IdlePhase.INSTANCE,
        resumeOnSync: Boolean = true
    ) {
        // Sync subscriptions start only on a fresh observation. Restarts from startObserving pass
        // false, so they are not made twice.
        if (resumeOnSync) {
            observeSyncStates(project)
        }
        // For each project state emission, it reloads the project and groups, builds the sync
        // summary from them, and adds the account's app state. The four values are then merged
        // into one screen state.
        observeProjectStateStream(project.localId.asLocalIdOrThrow(), projectSyncState)
            .flatMap { syncableProject ->
                projectStateOf(project.localId.asLocalIdOrThrow())
                    .toObservable()
                    .map { (localProject, groups) -> Triple(localProject, groups, syncableProject) }
            }
            .flatMap { (localProject, groups, syncableProject) ->
                projectSyncDataUseCase
                    .createSummary(syncableProject, groups)
                    .map { summary -> Triple(localProject, groups, summary) }
            }
            .flatMap { tuple ->
                talsaNia
                    .loadCurrentState()
                    .flatMap { account ->
                        stateRepository.observeState(account.account!!.id).map { appState ->
                            Tuple4(tuple.first, tuple.second, tuple.third, appState)
                        }
                    }
                    .toObservable()
            }
            .scheduleOnIo(schedulers)
            .observe(localDisposables) { (localProject, groups, summary, appState) ->
                val state = if (!syncInProgress) {
                    // The empty prompt shows only when there are no groups and the group create
                    // tooltip has not been shown. For example, no groups and a tooltip already
                    // shown give isEmpty false.
                    currentState.copy(
                        project = projectSyncDataUseCase.createProjectItem(localProject, summary),
                        groups = groups.toGroupModelList().toImmutableList(),
                        totalLightCount = groups.toGroupModelList().sumOf { it.item.lightCount },
                        syncState = if (groups.isEmpty()) {
                            SyncState.SyncUiState.Empty(summary)
                        } else {
                            SyncState.SyncUiState.NonEmpty(summary)
                        },
                        isEmpty = groups.isEmpty() && !appState.tooltips.hasGroupCreateBeenShown,
                        isRefreshing = false,
                        isDataComplete = isDataComplete(summary),
                    )
                } else {
                    // During a sync, only the project item is refreshed, so the sync progress and
                    // groups set by the sync handlers stay.
                    currentState.copy(
                        project = projectSyncDataUseCase.createProjectItem(localProject, summary)
                    )
                }
                setData(state)
            }
    }

    /**
     * First recalculates the state allowing remote access if needed and, on failure, without
     * remote access. The recalculated state, tagged with the given phase, is emitted first; later
     * states come from observing the project. If both observations fail, the stream just ends
     * after that first item.
     */
    private fun observeProjectStateStream(
        localId: ResourceId,
        phase: SyncPhase = SyncPhase.IdlePhase.INSTANCE
    ) = talsaNia
        .recalculateProjectState(localId, RemotePolicy.IF_NEEDED)
        .onErrorResumeWith(talsaNia.recalculateProjectState(localId, RemotePolicy.NEVER))
        .toObservable()
        .switchMap { currentProjectState ->
            talsaNia
                .observeProjectState(localId, RemotePolicy.IF_NEEDED)
                .onErrorResumeWith(
                    talsaNia
                        .observeProjectState(localId, RemotePolicy.NEVER)
                        .onErrorResumeWith(Observable.empty())
                )
                .map { projectState -> projectToUiState(projectState) }
                .startWithItem(projectToUiState(currentProjectState, phase))
        }

    /**
     * Remote projects have no local groups here, so the summary gets null groups and the group
     * list is left as it is.
     */
    private fun observeRemoteProjectChanges(
        project: Project,
        resumeOnSync: Boolean = true
    ) {
        if (resumeOnSync) {
            observeSyncStates(project)
        }
        observeProjectStateStream(project.localId)
            .flatMap { syncableProject ->
                projectSyncDataUseCase.createSummary(syncableProject, null)
            }
            .scheduleOnIo(schedulers)
            .observe(localDisposables) { summary ->
                val state = if (!syncInProgress) {
                    // Remote projects always show the non-empty sync UI, whatever their content.
                    currentState.copy(
                        project = projectSyncDataUseCase.createProjectItem(project, summary),
                        syncState = SyncState.SyncUiState.NonEmpty(summary),
                        isRefreshing = false,
                        isDataComplete = isDataComplete(summary),
                    )
                } else {
                    currentState.copy(
                        project = projectSyncDataUseCase.createProjectItem(project, summary)
                    )
                }
                setData(state)
            }
    }

    /**
     * Data counts as incomplete only when the summary reports unsynced local devices or only
     * unsynced contributor devices; every other summary counts as complete.
     */
    private fun isDataComplete(summary: SyncSummary): Boolean =
        !(summary is SyncSummary.ProjectEvent.LocalDevicesNotSynced || summary is SyncSummary.ProjectEvent.ContributorDevicesNotSyncedOnly)

    /**
     * Sorting is offered only for more than one group. For example, one group gives [EDIT] and
     * three groups give [GROUP_SORTING, EDIT]. A project without a local id, or no project at all,
     * counts as having no groups.
     */
    private suspend fun buildProjectOptions(): List<ProjectOption> {
        val projectId = selectedProjectObservable.current().await().projectOrNull()?.localId
        val groups = if (projectId !is ResourceId.LocalId) {
            emptyList()
        } else {
            talsaNia.loadProjectGroupsC(projectId)
        }
        return listOfNotNull(
            ProjectOption.GROUP_SORTING.takeIf { groups.size > 1 },
            ProjectOption.EDIT,
            // Never included.
            ProjectOption.GROUP_SORTING.takeIf { false }
        )
    }

    /**
     * Fails with NoSuchElementException when no project is selected. Otherwise it recalculates the
     * sync status and pairs it with the project and its groups when projectState.getLocalProject()
     * returns one, or with null when it does not.
     */
    private fun calculateProjectWithGroupsState(): Single<Pair<ProjectWithGroups?, SyncStatus>> {
        return selectedProjectObservable
            .current()
            .flatMap { state ->
                when (state) {
                    is SelectedProjectObservable.ProjectState.HasProject -> talsaNia.recalculateProjectState(
                        state.project.localId,
                        RemotePolicy.IF_NEEDED
                    )

                    else -> Single.error<SyncStatus>(
                        NoSuchElementException()
                    )
                }
            }
            .flatMap<Pair<ProjectWithGroups?, SyncStatus>> { projectState ->
                val localProject = projectState.getLocalProject()
                if (localProject != null) {
                    loadProjectWithGroupsUseCase
                        .execute(localProject.localId.asLocalIdOrThrow())
                        .map { Pair<ProjectWithGroups?, SyncStatus>(it, projectState) }
                } else {
                    Single.just(Pair<ProjectWithGroups?, SyncStatus>(null, projectState))
                }
            }
    }

    /**
     * Alphabetical options compare names, and chronological options compare group id values. For
     * example, ids 1, 3, 2 become 3, 2, 1 with newest first and 1, 2, 3 with oldest first.
     */
    private fun List<Selectable<Group2>>.sortGroupsBy(
        groupSortingOption: GroupSortingOption
    ): List<Selectable<Group2>> =
        when (groupSortingOption) {
            GroupSortingOption.ALPHABETICALLY_ASCENDING -> sortedBy { it.item.name }
            GroupSortingOption.ALPHABETICALLY_DESCENDING -> sortedByDescending { it.item.name }
            GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST -> sortedByDescending { it.item.id.value }
            GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST -> sortedBy { it.item.id.value }
        }

    /**
     * Checks the account, the notification permission and the lights of the project before syncing.
     */
    private fun checkSyncProjectPreconditions() {
        // The steps run in a fixed order. Being offline stops the check, then the permission
        // prompt is sent once if needed, and only then is the project loaded.
        if (!networkStatusProvider.isOnline()) {
            sendAction(ProjectDashboardAction.ShowMessageDialog.INSTANCE)
        } else if (shouldAskForNotificationPermissionUseCase.needsNotificationPermission() && !permissionRequested) {
            sendAction(ProjectDashboardAction.RequestNotificationPermission.INSTANCE)
        } else {
            calculateProjectWithGroupsState()
                .scheduleOnIo(schedulers)
                .observe { (projectWithGroups, projectState) ->
                    val corruptUuid = projectWithGroups?.groups?.filterIsInstance<Group>()
                        ?.flatMap { it.totalLights }
                        .orEmpty()
                        .any { it.hasCorruptUuid() }
                    // Any light with a corrupt UUID in any group stops the sync with a dialog
                    // unless forceSync is set. A project without groups, or with no local project,
                    // has nothing to check.
                    if (corruptUuid && !forceSync) {
                        sendAction(ProjectDashboardAction.ShowMessageDialog.INSTANCE)
                    } else {
                        forceSync = false

                        // A local-only or conflicting status opens the project's own sync instead of syncing.
                        if (projectState is SyncStatus.LocalProject || projectState is SyncStatus.ConflictingUpgradeAvailable) {
                            sendAction(
                                ProjectDashboardAction.NavigateToProjectSync(TalsaNiaId.fromId(projectState.mainProject.localId))
                            )
                        } else {
                            // Every other status is passed on with the project and groups, which
                            // may be null for a project without a local copy.
                            syncProjectUseCase.onState(projectWithGroups, projectState)
                        }
                    }
                }
        }
    }

    private fun subscribeToSyncStates(
        syncStates: Observable<CloudSyncManager.Response>,
        project: Project,
        resumeOnSync: Boolean
    ) {
        // An unauthorized request during sync restarts the project stream in the cancelled phase,
        // reports the account as already in use, and clears the sync manager.
        val handler = errorHandler().addPlugin(
            InstanceCheckPlugin(UnauthorizedRequestException::class.java) {
                startObserving(project, SyncPhase.CancelledPhase.INSTANCE)
                accountExceptionFlow.reportException(AccountException.AlreadyInUse())
                cloudSyncManager.clear()
            }
        )
        // Each response carries its own phase and local id. The phase picks the handler:
        // completed, idle, cancelled, in progress or failed.
        syncStates.observe(remoteDisposables, handler) { response ->
            val (phase, localId) = response.projectSyncState to response.localId
            // The state is resolved for every response, but only the completed branch uses it.
            val state = syncMetadata.resolveState(project.localId, phase)
            when (phase) {
                SyncPhase.CompletedPhase.INSTANCE -> handleProjectSyncStateDone(localId, state)
                SyncPhase.IdlePhase.INSTANCE -> startObserving(project)
                SyncPhase.CancelledPhase.INSTANCE -> startObserving(project, SyncPhase.CancelledPhase.INSTANCE)
                is SyncPhase.InProgressPhase -> handleSyncInProgress(phase, resumeOnSync)
                SyncPhase.FailedPhase.INSTANCE -> handleSyncFailed(resumeOnSync)
            }
        }
    }

    private fun deleteGroup(
        groupModel: Group2,
        decommissioningType: DecommissioningType
    ) {
        // Both factory reset errors are turned into a retry action for the screen. The handler
        // added with addHandler calls reload.
        val handler = errorHandler()
            .addPluginAt(
                InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                    sendAction(ProjectDashboardAction.GroupDecommissioningFailedTryAgain(groupModel))
                },
                false
            )
            .addPluginAt(
                InstanceCheckPlugin(ImmediateFactoryResetError::class.java) {
                    sendAction(ProjectDashboardAction.Retry.INSTANCE)
                },
                false
            )
            .addHandler { reload() }

        // cache lets the queue and this subscription share one decommission run. Later group
        // operations wait on the same result without starting it again.
        val operation = pendingGroupOperation
            .onErrorComplete()
            .andThen(
                talsaNia
                    .decommissionGroup(groupModel.id.value, decommissioningType)
            )
            .cache()
        pendingGroupOperation = operation
        // The queue is reset only if no newer operation has replaced this one; otherwise the
        // identity check keeps the newer tail. After a successful removal the groups are reloaded
        // and shown.
        operation
            .doOnComplete { if (pendingGroupOperation === operation) pendingGroupOperation = Completable.complete() }
            .andThen(
                talsaNia
                    .loadCurrentState()
                    .flatMap { account ->
                        talsaNia.loadProjectGroups(
                            requireNotNull(account.project?.localId).asLocalIdOrThrow()
                        )
                    }
            )
            .scheduleOnIo(schedulers)
            .withBlockingLoading(this)
            .observe(projectDisposables, handler) { groups ->
                setData(
                    currentState.copy(
                        groups = groups.toGroupModelList().toImmutableList(),
                        totalLightCount = groups.toGroupModelList().sumOf { it.item.lightCount }
                    )
                )
            }
    }

    private fun observeSyncStates(project: Project) {
        // Uploads subscribe with resumeOnSync false and downloads with true. This flag decides
        // between Failed and Cancelled on failure and is passed to the progress builder.
        subscribeToSyncStates(cloudSyncManager.subscribeToUploadStates(project.idString) as Observable<CloudSyncManager.Response>, project, false)
        subscribeToSyncStates(cloudSyncManager.subscribeToDownloadStates(project.idString) as Observable<CloudSyncManager.Response>, project, true)
    }

    /**
     * Each group is wrapped with its selection flag and then sorted with the current
     * groupSortingOption, so callers always get the sorted list.
     */
    private fun List<Group>.toGroupModelList(): List<Selectable<Group2>> = map { group ->
        Selectable(groupToDetails(group), groupSelection?.let { it.value == group.groupId } ?: false)
    }.sortGroupsBy(groupSortingOption)

    /**
     * The select option is offered only for groups with lights. For example, a group with 0 lights
     * gets only the deselect and remove options.
     */
    private fun buildGroupOptions(group: Group2): List<GroupEvent> = listOfNotNull(
        GroupEvent.GroupDeselected(group),
        GroupEvent.GroupSelected(group).takeIf { group.lightCount > 0 },
        GroupEvent.GroupRemoved(group)
    )

    /**
     * A title label comes first, followed by one entry per sorting option, with only the current
     * option flagged. For example, four options give five items.
     */
    private fun buildSortingOptions(): List<ListItem2> =
        listOf(ListItem2.Label(AppResourceIds.sortingOptionsTitle)) +
            GroupSortingOption.entries.map { option ->
                ListItem2.NoReport(option, option == groupSortingOption)
            }
}
