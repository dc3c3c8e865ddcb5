package com.rensabex.talsania.ui.dashboard.project.projectlist

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.components.observables.SelectedProjectObservable.ProjectSelection
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.observeWithValue
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.common.comparators.SyncableProjectComparator
import com.rensabex.talsania.ui.common.toProjectUiState
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.models.ProjectChangeState
import app.features.PerAccountFeatureSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.logging2.ProjectSelectionLog
import app.model3.ResourceId
import app.model3.SyncStatus
import app.repository2.TalsaNiaRepository
import app.di2.SchedulerSource
import app.projectlist.ProjectsState
import streams.Combiner
import app.model2.ProjectSyncState
import app.model2.SyncPhase
import sync.wrapWithFlag

class ProjectListViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val schedulers: SchedulerSource,
    private val shared: DashboardViewModel,
    private val syncManager: CloudSyncManager,
    private val selectedProjectObservable: SelectedProjectObservable,
    private val featureFlag: PerAccountFeatureSource
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * switchMap drops the per-project subscriptions of the previous list whenever a new list
     * arrives. An empty list is answered directly, because combineLatest over no sources would
     * emit nothing and the screen would never update.
     */
    private val projectStream: Observable<List<ProjectSyncState>> = createProjectStream()
        .switchMap { localProjects ->
            if (localProjects.isEmpty()) {
                Observable.just(emptyList<ProjectSyncState>())
            } else {
                syncProjectState(localProjects)
            }
        }

    /**
     * concat subscribes to IF_NEEDED only after IF_AVAILABLE completes. An error from IF_NEEDED
     * just ends the stream, but an error from IF_AVAILABLE still propagates.
     */
    private fun createProjectStream() =
        Observable.concat(
            talsaNia.observeRemotePolicy(RemotePolicy.IF_AVAILABLE).toObservable(),
            talsaNia.observeRemotePolicy(RemotePolicy.IF_NEEDED).toObservable()
                .onErrorResumeNext(Observable.empty())
        )

    private fun syncProjectState(localProjects: List<SyncStatus>): Observable<List<ProjectSyncState>> =
        localProjects
            .map { project ->
                project.toProjectUiState().let { o ->
                    // If it is from another app and there is no local project, it will be removed
                    if (o is ProjectSyncState.IncompatibleState.FromAnotherAppState && o.local == null) {
                        return@map null // Remove any items we can't access
                    }
                    // The local copy is preferred. A row without a local copy reaches this line
                    // only with a remote one, since the other cases return null above.
                    val source = o.local ?: o.remote!!
                    // Each source starts with a value, so a row can be built before the sync
                    // manager reports anything.
                    val projectUploadStateSource = syncManager.getProjectSyncState(source.uuid)
                        .map { s -> s.remoteId }
                        .startWith(SyncPhase.FailedPhase)

                    val projectDownloadStateSource = syncManager.syncProject(source.uuid)
                        .map { s -> s.remoteId }
                        .startWith(SyncPhase.FailedPhase)

                    // Starting with the already loaded status shows the row at once, before the
                    // policy lookup answers.
                    val projectSource =
                        talsaNia.getAccountPolicyState(
                            source.localId,
                            RemotePolicy.IF_NEEDED
                        )
                            .startWith(project)

                    Combiner.combine(projectUploadStateSource, projectDownloadStateSource, projectSource).map {
                        val (uploadState, downloadState, updatedProject) = it
                        updatedProject.toProjectUiState(uploadState, downloadState)
                    }
                }
            }
            .filterNotNull()
            .let { projectObservables ->
                Observable.combineLatest(projectObservables) {
                    // combineLatest hands over an untyped array; this restores the element type.
                    it.filterIsInstance<ProjectSyncState>()
                }
            }
            .flatMap { localProjectStates: List<ProjectSyncState> ->
                // Without online backup, compatible projects are shown as completely synced
                // and their upload and download states are reset
                featureFlag.isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
                    .toObservable()
                    .map { isFeatureEnabled ->
                        if (isFeatureEnabled.not()) {
                            // Only compatible projects are changed; other states pass through
                            // unchanged.
                            localProjectStates.map {
                                if (it is ProjectSyncState.Compatible) {
                                    it.copy(
                                        local = it.local?.copy(isCompletelySynced = true),
                                        uploadState = SyncPhase.FailedPhase,
                                        downloadState = SyncPhase.FailedPhase
                                    )
                                } else it
                            }
                        } else {
                            localProjectStates
                        }
                    }
            }

    override fun init() {
        // Clearing first keeps a repeated init from stacking a second set of subscriptions.
        disposables.clear()

        // Hide the refetch button while the projects are reloaded
        currentData = (currentData ?: ProjectsState()).copy(isRefetchRemoteProjectsBtnVisible = false)

        shared.navigateToLocalProjectSignal.observeWithValue(lifecycleHelper) {
            initializeIfNeeded()
        }

        // The first emission is skipped, so only later changes of the flag re-run initialisation.
        featureFlag.observeFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
            .skip(1)
            .scheduleOnIo(schedulers)
            .observeTracked(disposables, onNext = {
                initializeIfNeeded()
            })

        ProjectSelectionLog.log("ProjectListVM re-init from: ${Thread.currentThread().stackTrace.contentToString()}")

        selectedProjectObservable.observe()
            .doOnNext {
                ProjectSelectionLog.log("ProjectListVM: New project selected ${it.project2}")
            }
            .flatMap<Triple<List<ProjectSyncState>, Boolean, ProjectSelection>> { selection ->
                projectStream.map<Triple<List<ProjectSyncState>, Boolean, ProjectSelection>> {
                    // The comparator gets the selected id. True marks a list that was loaded, and
                    // it hides the refetch button.
                    Triple(
                        it.sortedWith(SyncableProjectComparator(selection.project2?.id)),
                        true,
                        selection
                    )
                }
                    // On failure an empty list is shown and the refetch button becomes visible
                    .onErrorReturnItem(Triple(emptyList(), false, selection))
            }
            .doOnNext {
                ProjectSelectionLog.log("Project state reloaded $it")
            }
            .scheduleOnIo(schedulers)
            .observeTracked(disposables, onNext = {
                val (projects, isFlowEmitted, selection) = it
                val projectsWithSelection = projects.map { projectWrapper ->
                    val id = projectWrapper.local?.localId ?: projectWrapper.remote?.localId

                    // Each row is flagged selected when its local id, or else its remote one,
                    // equals the selected id.
                    projectWrapper.wrapWithFlag(id == selection.project2?.id)
                }

                val showSyncButton = projectsWithSelection.any {
                    // The sync button appears only if some compatible project has changes that are
                    // neither up to date nor detached.
                    it.item is ProjectSyncState.Compatible &&
                        it.item.changeState != ProjectChangeState.UP_TO_DATE &&
                        it.item.changeState != ProjectChangeState.DETACHED
                }

                ProjectSelectionLog.log("Presenting projects in ProjectListVM")

                currentData = (currentData ?: ProjectsState()).copy(
                    projects = projectsWithSelection,
                    showSyncButton = showSyncButton,
                    isRefetchRemoteProjectsBtnVisible = !isFlowEmitted
                )
            })
    }

    fun onNewProjectSelected(newProject: ProjectSyncState) {
        ProjectSelectionLog.log("New project clicked: $newProject")
        // With neither a local nor a remote id there is nothing to select, so the click is
        // ignored.
        val id = newProject.local?.localId ?: newProject.remote?.localId ?: return
        selectedProjectObservable.select(id)
            .applySchedulers(schedulers)
            .observeTrackedSingle(onSuccess = {
                ProjectSelectionLog.log("New project selected: ${it.project2}")
                shared.onMainContentReturned()
            })
    }

    fun onProjectAddedAction(addedProjectId: Long) {
        ProjectSelectionLog.log("New project added: $addedProjectId")
        selectedProjectObservable.select(ResourceId.LocalId(addedProjectId))
            .applySchedulers(schedulers)
            .observeTrackedSingle(onSuccess = {
                ProjectSelectionLog.log("New project selected: ${it.project2}")
                shared.onMainContentReturned()
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the stream subscriptions made in init when the view model goes away.
        disposables.clear()
    }
}
