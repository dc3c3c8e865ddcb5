/*
 * Builds the dashboard's project list. Local project sync statuses are loaded from the repository,
 * and each one is combined live with its upload and download phases from the cloud sync manager.
 * The sorted list, with the selected project marked, is republished through setData every time the
 * selected project changes. onLoad clears earlier subscriptions into the CompositeDisposable
 * before wiring new ones, and onCleared releases them. Clicks and newly added projects change the
 * selection through SelectedProjectObservable, and that emission is what refreshes the list.
 */
package com.rensabex.talsania.ui.dashboard.project.projectlist

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.components.observables.SelectedProjectObservable.ProjectState as ProjectSelection
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.observeWithValue
import io.reactivex.rxjava3.kotlin.Observables
import app.model2.Selectable
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.common.comparators.SyncableProjectComparator
import com.rensabex.talsania.ui.common.projectToUiState
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.models.ProjectChangeState
import app.features.PerAccountFeatureSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging2.ProjectSelectionLog
import app.model3.ResourceId
import app.model3.SyncStatus
import app.repository2.TalsaNiaRepository
import app.di2.SchedulerSource
import app.projectlist.ProjectsState
import app.model2.ProjectSyncState
import app.model2.SyncPhase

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
     * This stream is cold, so each subscription re-runs the repository recalculation. switchMap
     * drops the per-project subscriptions of an older list once a newer list arrives. The empty
     * branch is needed because combineLatest over zero sources completes without emitting, which
     * would leave the UI without a list.
     */
    private val projectStream: Observable<List<ProjectSyncState>> = createProjectStream()
        .switchMap { localProjects ->
            if (localProjects.isEmpty()) {
                Observable.just(emptyList<ProjectSyncState>())
            } else {
                observeProjectStates(localProjects)
            }
        }

    /**
     * The IF_NEEDED pass only starts after the IF_AVAILABLE pass completes. An error in the second
     * pass just ends the stream quietly. An error in the first pass propagates and is turned into
     * the refetch state in onLoad.
     */
    private fun createProjectStream() =
        Observable.concat(
            talsaNia.recalculateProjectsState(RemotePolicy.IF_AVAILABLE).toObservable(),
            talsaNia.recalculateProjectsState(RemotePolicy.IF_NEEDED).toObservable()
                .onErrorResumeWith(Observable.empty())
        )

    /**
     * Each status becomes its own observable, which re-derives the UI state whenever its upload
     * phase, download phase or repository state changes. Items that map to null are dropped before
     * everything is combined.
     */
    private fun observeProjectStates(localProjects: List<SyncStatus>): Observable<List<ProjectSyncState>> =
        localProjects
            .map { project ->
                projectToUiState(project).let { uiState ->
                    // If it is from another app and there is no local project, it will be removed
                    if (uiState is ProjectSyncState.IncompatibleState.FromAnotherApp && uiState.local == null) {
                        return@map null // Remove any items we can't access
                    }
                    // The local entry is preferred, so its uuid and localId key all three
                    // per-project sources.
                    val source = uiState.local ?: uiState.remote!!
                    // Starting with FailedPhase lets combineLatest emit at once, instead of
                    // waiting for the sync manager's first response. The same applies to the
                    // download source below.
                    val projectUploadStateSource = syncManager.subscribeToUploadStates(source.uuid)
                        .map<SyncPhase> { response -> (response as CloudSyncManager.Response).projectSyncState }
                        .startWithItem(SyncPhase.FailedPhase.INSTANCE)

                    val projectDownloadStateSource = syncManager.subscribeToDownloadStates(source.uuid)
                        .map<SyncPhase> { response -> (response as CloudSyncManager.Response).projectSyncState }
                        .startWithItem(SyncPhase.FailedPhase.INSTANCE)

                    // Seeding with the already-loaded status shows the project immediately, before
                    // the repository's first update.
                    val projectSource =
                        talsaNia.observeProjectState(
                            source.localId,
                            RemotePolicy.IF_NEEDED
                        )
                            .startWithItem(project)

                    Observables.combineLatest(projectUploadStateSource, projectDownloadStateSource, projectSource).map {
                        val (uploadState, downloadState, updatedProject) = it
                        projectToUiState(updatedProject, uploadState as SyncPhase, downloadState as SyncPhase)
                    }
                }
            }
            .filterNotNull()
            .let { projectObservables ->
                if (projectObservables.isEmpty()) {
                    Observable.just(emptyList<ProjectSyncState>())
                } else {
                    // The list-level combineLatest emits only after every project observable has
                    // emitted. The startWithItem seeds guarantee this on subscription.
                    Observable.combineLatest(projectObservables) {
                        it.filterIsInstance<ProjectSyncState>()
                    }
                }
            }
            .flatMap { localProjectStates: List<ProjectSyncState> ->
                // Without online backup, compatible projects are shown as completely synced
                // and their upload and download states are reset
                featureFlag.isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
                    .toObservable()
                    .map { isFeatureEnabled ->
                        if (isFeatureEnabled.not()) {
                            localProjectStates.map {
                                if (it is ProjectSyncState.Compatible) {
                                    // local is rebuilt with the sixth constructor argument set to
                                    // true and every other field kept unchanged.
                                    it.copy(
                                        local = it.local?.let { local -> local.copy(local.localId, local.uuid, local.name, local.localName, local.description, true, local.incompleteDevices, local.updatedAt, local.updateBy) },
                                        uploadState = SyncPhase.FailedPhase.INSTANCE,
                                        downloadState = SyncPhase.FailedPhase.INSTANCE
                                    )
                                } else it
                            }
                        } else {
                            localProjectStates
                        }
                    }
            }

    /**
     * onLoad may run more than once, so clearing first stops a previous run's subscriptions from
     * also calling setData.
     */
    override fun onLoad() {
        disposables.clear()

        // Hide the refetch button while the projects are reloaded
        setData((currentData as ProjectsState? ?: ProjectsState()).copy(isRefetchRemoteProjectsBtnVisible = false))

        // This subscription is tied to lifecycleHelper, not to disposables, so the clear above
        // does not remove it.
        shared.navigateToLocalProjectSignal.observeWithValue(lifecycleHelper) {
            reloadIfLoaded()
        }

        // skip(1) ignores the value current at subscription, so only later toggles of the flag
        // trigger a reload.
        featureFlag.observeFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
            .skip(1)
            .scheduleOnIo(schedulers)
            .observe(disposables) {
                reloadIfLoaded()
            }

        ProjectSelectionLog.log("ProjectListVM re-init from: ${Thread.currentThread().stackTrace.contentToString()}")

        // Each new selection resubscribes projectStream, which recalculates the projects. The list
        // is sorted with the selected id passed to SyncableProjectComparator.
        selectedProjectObservable.observe()
            .doOnNext {
                ProjectSelectionLog.log("ProjectListVM: New project selected ${it.projectOrNull()}")
            }
            .switchMap<Triple<List<ProjectSyncState>, Boolean, ProjectSelection>> { selection ->
                projectStream.map<Triple<List<ProjectSyncState>, Boolean, ProjectSelection>> {
                    // The Boolean marks a real emission (true) versus the error fallback (false),
                    // which drives the refetch button.
                    Triple(
                        it.sortedWith(SyncableProjectComparator(selection.projectOrNull()?.id)),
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
            .observe(disposables) {
                // For example, after an error the projects are empty and isFlowEmitted is false,
                // so isRefetchRemoteProjectsBtnVisible becomes true.
                val (projects, isFlowEmitted, selection) = it
                // An item counts as selected when its local id, or its remote id if there is no
                // local entry, equals the selection's id. If the selection has no project, nothing
                // is marked.
                val projectsWithSelection = projects.map { projectWrapper ->
                    val id = projectWrapper.local?.localId ?: projectWrapper.remote?.localId

                    Selectable(projectWrapper, id == selection.projectOrNull()?.id)
                }

                // The button appears if at least one Compatible project is neither UP_TO_DATE nor
                // DETACHED. For example, one Compatible project in any other change state gives
                // true. Incompatible items never count.
                val showSyncButton = projectsWithSelection.any {
                    (it.item as? ProjectSyncState.Compatible)?.let { item ->
                        item.changeState != ProjectChangeState.UP_TO_DATE &&
                        item.changeState != ProjectChangeState.DETACHED } == true
                }

                ProjectSelectionLog.log("Presenting projects in ProjectListVM")

                // copy keeps every ProjectsState field not named here. If nothing has been set
                // yet, it starts from a default ProjectsState.
                setData((currentData as ProjectsState? ?: ProjectsState()).copy(
                    projects = projectsWithSelection,
                    showSyncButton = showSyncButton,
                    isRefetchRemoteProjectsBtnVisible = !isFlowEmitted
                ))
            }
    }

    fun onNewProjectSelected(newProject: ProjectSyncState) {
        ProjectSelectionLog.log("New project clicked: $newProject")
        // A project with neither a local nor a remote entry is ignored and nothing is selected.
        val id = newProject.local?.localId ?: newProject.remote?.localId ?: return
        // The new selection also reaches the selection pipeline in onLoad, which reloads and
        // re-marks the list. The callback here only returns the dashboard to its main content.
        selectedProjectObservable.select(id)
            .applySchedulers(schedulers)
            .observe {
                ProjectSelectionLog.log("New project selected: ${it.projectOrNull()}")
                shared.onMainContentReturned()
            }
    }

    /**
     * The raw id is wrapped as a local ResourceId, and it then follows the same path as a clicked
     * project.
     */
    fun onProjectAddedAction(addedProjectId: Long) {
        ProjectSelectionLog.log("New project added: $addedProjectId")
        selectedProjectObservable.select(ResourceId.LocalId(addedProjectId))
            .applySchedulers(schedulers)
            .observe {
                ProjectSelectionLog.log("New project selected: ${it.projectOrNull()}")
                shared.onMainContentReturned()
            }
    }

    /**
     * Only the subscriptions held in disposables are released here.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
