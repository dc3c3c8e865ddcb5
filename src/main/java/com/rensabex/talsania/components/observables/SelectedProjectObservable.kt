package com.rensabex.talsania.components.observables

import com.rensabex.talsania.core.data.RemotePolicy
import app.logging2.ProjectSelectionLog
import app.model3.Project
import app.model3.ResourceId
import app.model3.State
import app.model3.SyncStatus
import app.model3.hasLocalId
import app.model3.primaryDevice
import app.model3.secondaryDevice
import app.repository2.TalsaNiaRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Models the currently selected project and observes updates for it.
 *
 * When nothing was selected, it tries to select the first available project.
 * If no project is available, then it selects none.
 *
 * A new project is selected by passing its ResourceId to [select].
 * A remote id selects a project that is looked up remotely.
 */
class SelectedProjectObservable(private val sdk: TalsaNiaRepository) {

    sealed class ProjectState {
        fun projectOrNull(): Project? = when(this) {
            is HasProject -> project
            else -> null
        }

        interface HasProject { val project: Project }
        class LocalProject(override val project: Project) : ProjectState(), HasProject
        class RemoteProject(override val project: Project) : ProjectState(), HasProject
        object NoProject : ProjectState()
    }

    /**
     * Null means no remote selection, and then findRemoteProject always errors.
     */
    private var remoteId: ResourceId.RemoteId? = null

    // Emits after a remote project was selected, so the observed state gets re-evaluated.
    private val selectionSubject = PublishSubject.create<Unit>()

    /**
     * A project in the state wins. Otherwise the remote lookup runs, and if it fails (no remote id
     * set, or nothing found) the first available project is selected instead.
     */
    private fun stateToProject(state: State): Single<ProjectState> = state.project?.let {
        Single.just(ProjectState.LocalProject(it))
    }
        ?: findRemoteProject().onErrorResumeNext { selectFirstAvailable() }

    private fun findRemoteProject(): Single<ProjectState> = remoteId?.let {
        sdk.recalculateProjectState(it, RemotePolicy.IF_NEEDED).flatMap {
            (it.secondaryDevice() ?: it.primaryDevice())?.let { Single.just(ProjectState.RemoteProject(it)) }
                ?: Single.error(NoSuchElementException())
        }
    } ?: Single.error(NoSuchElementException())

    /**
     * Skips projects flagged as from an incompatible app. The sort key is !hasLocalId, and false <
     * true, so projects with a local id come first. An empty list makes firstOrError fail, which
     * yields NoProject.
     */
    private fun selectFirstAvailable(): Single<ProjectState> =
        sdk.recalculateProjectsState(RemotePolicy.IF_AVAILABLE)
            .map {
                it.mapNotNull {
                    if (it !is SyncStatus.ProjectFromIncompatibleAppPresentRemotely)
                        it.primaryDevice() ?: it.secondaryDevice()
                    else null
                }
            }
            .flattenAsObservable { it }
            .sorted { a, b -> (!a.hasLocalId()).compareTo(!b.hasLocalId()) }
            .firstOrError()
            .flatMap { select(it.id) }
            .onErrorReturn { ProjectState.NoProject }

    /**
     * Follows the stored state and each new selection for as long as it is observed (ending it
     * once the current state was read left it ending before its first selection).
     */
    fun observe(): Observable<ProjectState> =
            Observables.combineLatest(sdk.observeState(), selectionSubject.startWithItem(Unit))
                .map { it.first }
                .doOnNext {
                    ProjectSelectionLog.log(
                        "New project selection observed: ${it.project}"
                    )
                }
                .flatMapSingle(::stateToProject)
                .doOnNext { ProjectSelectionLog.log("New project selection observed:: ${it.projectOrNull()}") }
                .distinctUntilChanged { t1, t2 -> t1.projectOrNull()?.id == t2.projectOrNull()?.id }
                .doOnNext { ProjectSelectionLog.log("New distinct project selection observed: ${it.projectOrNull()}") }

    fun current(): Single<ProjectState> = sdk.loadCurrentState().flatMap(::stateToProject)

    fun select(id: ResourceId): Single<ProjectState> {
        ProjectSelectionLog.log("About to select project with id: $id")
        return when(id) {
            is ResourceId.RemoteId -> {
                // Must be set before stateToProject runs, since findRemoteProject reads it.
                remoteId = id
                sdk.loadCurrentState().flatMap(::stateToProject).doOnSuccess { selectionSubject.onNext(Unit) }
            }
            is ResourceId.LocalId -> {
                // Cleared so a previous remote id can't win the fallback lookup.
                remoteId = null
                ProjectSelectionLog.log("Selecting local project...")
                sdk.setCurrentProject(id)
                    .flatMap(::stateToProject)
                    .doOnSuccess { ProjectSelectionLog.log("Local project selected!") }
            }
        }
    }

}
