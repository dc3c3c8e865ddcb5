/*
 * Drives the dashboard screen's state and navigation from the selected project and from launch
 * arguments. A subscription opened in onLoad maps each selected-project change to main content
 * plus a projects navigation event; local projects also post navigateToLocalProjectSignal. The
 * screen state lives in the base class's currentData, and each show method replaces only its State
 * value. onLoad also decides, at most once per instance, between a popup-related event and direct
 * navigation from Args, then starts old-sorting cleanup.
 */
package com.rensabex.talsania.ui.dashboard

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.updateTooltip
import app.repository2.TalsaNiaRepository
import app.logging.logDebug as log
import app.model3.ResourceId
import app.observe.SingleEventLiveData
import app.di2.SchedulerSource
import app.sorting.SortingRepository
import app.repository.ProjectSyncRepository
import app.transform.Transformer
import java.util.concurrent.atomic.AtomicBoolean

class DashboardViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val stateRepository: ProjectSyncRepository,
    private val schedulers: SchedulerSource,

    private val selectedProjectObservable: SelectedProjectObservable,
    private val args: Args,
    private val deleteGroupSortingUseCase: SortingRepository,
    private val popupsUseCase: Transformer
) : BaseViewModel() {
    val navigateToLocalProjectSignal = SingleEventLiveData()
    val projectShownSignal = SingleEventLiveData()
    val refreshSignal = SingleEventLiveData()
    /**
     * Flipped by compareAndSet in onLoad so the popup check and initial navigation run at most
     * once, even if onLoad runs again.
     */
    private val startupHandled = AtomicBoolean(false)

    private fun cleanUpGroupSorting() {
        launch {
            // Sorting for old projects of the account is deleted before sorting for old accounts,
            // both inside one launched block.
            deleteGroupSortingUseCase.deleteSortingForOldProjectsForAccount()
            deleteGroupSortingUseCase.deleteSortingForOldAccounts()
        }
    }

    fun onStartDrawerOpened() {
    }

    /**
     * Differs from navigateToRemoteProject only by posting navigateToLocalProjectSignal first.
     */
    private fun navigateToLocalProject() {
        log("Navigating to local project")
        navigateToLocalProjectSignal.postValue(Unit)
        showMainContent()
        postEvent(NavigationEvent.NavigateToProjects)
    }

    private fun navigateToRemoteProject() {
        log("Navigating to remote project")
        showMainContent()
        postEvent(NavigationEvent.NavigateToProjects)
    }

    private fun showMainContent() {
        log("Showing project main content!")
        // A null currentData falls back to a default DashboardState, so the first state change
        // still works before any data is set.
        val current = currentData as DashboardState? ?: DashboardState()
        setData(current.withState(DashboardState.State.MAIN))
    }

    override fun onLoad() {
        val projectObs = selectedProjectObservable.observe()
        projectObs.applySchedulers(schedulers).doOnNext {
                log("Dashboard: New selected project ${it.projectOrNull()}")
        }.observe {
            when (it) {
                is SelectedProjectObservable.ProjectState.RemoteProject ->
                    navigateToRemoteProject()
                is SelectedProjectObservable.ProjectState.LocalProject ->
                    navigateToLocalProject()
                // No selected project leaves both the state and navigation unchanged.
                SelectedProjectObservable.ProjectState.NoProject -> {}
            }
        }
        launch {
            // Popups and initial navigation are handled only once per ViewModel
            if (!startupHandled.compareAndSet(false, true)) return@launch
            val hasDialog = popupsUseCase.shouldShowEnableProjectPopup()
            // When the popup is due, both Args flags travel inside the event instead of being
            // acted on here.
            if (hasDialog) postEvent(
                NavigationEvent.NavigateToBackupFlag(
                    goToCreateProject = args.shouldNavigateToCreateProject,
                    goToCloudSync = args.shouldNavigateToSync
                )
            ) else {
                // The first true branch wins: with Args(true, true) and no popup, only
                // NavigateToCreateProject is posted.
                when {
                    args.shouldNavigateToCreateProject ->
                        postEvent(NavigationEvent.NavigateToCreateProject)
                    args.shouldNavigateToSync -> postEvent(NavigationEvent.NavigateToSync)
                }
            }
        }

        // Unlike the startup block above, this cleanup is not guarded and runs on every onLoad
        // call.
        cleanUpGroupSorting()
    }

    fun onProjectAdded(localId: Long) {
        val obs = selectedProjectObservable.select(ResourceId.LocalId(localId))
        // The selection result is subscribed to but its values are ignored.
        obs.applySchedulers(schedulers).observe {
            // no-op
        }
    }

    fun onProjectShown() {
        launch {
            // A failure in the tooltip update is swallowed, so projectShownSignal is still posted
            // afterwards.
            runCatching {
                stateRepository.updateTooltip(talsaNia) {
                    it.copy(hasProjectCreateBeenShown = true)
                }
            }

            projectShownSignal.postValue(Unit)
        }
    }

    fun onProjectUpdated() {
        talsaNia.loadCurrentState().applySchedulers(schedulers).observe {
            val active = it.project
            // A state with no project leads to no navigation at all.
            if (active != null) {
                navigateToLocalProject()
            }
        }
    }

    /**
     * Read only inside onLoad's startup block; the two flags pick which event, if any, is posted.
     */
    data class Args(
        val shouldNavigateToCreateProject: Boolean,
        val shouldNavigateToSync: Boolean
    )

    fun onMainContentRestored() {
        showMainContent()
    }

    fun requestRefresh() {
        refreshSignal.postValue(Unit)
    }

    fun onBackToMain() {
        showMainContent()
    }

    fun onMainContentReturned() {
        showMainContent()
    }

    fun showMenu() {
        // Same null fallback as showMainContent, here switching the state to MENU.
        val current = currentData as DashboardState? ?: DashboardState()
        setData(current.withState(DashboardState.State.MENU))
    }

    fun showProjects() {
        val current = currentData as DashboardState? ?: DashboardState()
        setData(current.withState(DashboardState.State.PROJECTS))
    }
}
