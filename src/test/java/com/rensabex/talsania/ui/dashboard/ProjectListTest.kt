package com.rensabex.talsania.ui.dashboard

import app.di2.SchedulerSource
import app.features.PerAccountFeatureSource
import app.model2.ProjectSyncState
import app.model3.Account
import app.model3.ResourceId
import app.model3.State
import app.model3.SyncStatus
import app.projectlist.ProjectsState
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectListTest {

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun theProjectsAreListedWithTheSelectedOneFirstAndAnotherIsSwitchedTo() {
        val hall = AddProjectTest.project(1, "Hall", null)
        val site = AddProjectTest.project(2, "Site", null)
        val account = Account(9, "me@site.test", null, "Me")
        val loadedZones = mutableListOf<Long>()
        val repository = fakeRepository(
            "recalculateProjectsState" to { _ -> Single.just(listOf(SyncStatus.DetachedProject(hall), SyncStatus.DetachedProject(site))) },
            "observeProjectState" to { _ -> Observable.never<SyncStatus>() },
            "loadSigningState" to { _ -> Observable.just(State(site, account)) },
            "loadCurrentState" to { _ -> Single.never<State>() },
            "loadProjectZones" to { a ->
                val id = (a[0] as ResourceId.LocalId).value
                loadedZones += id
                Single.just(State(listOf(hall, site).first { (it.id as ResourceId.LocalId).value == id }, account))
            },
        )
        val schedulers = answering<SchedulerSource> { Schedulers.trampoline() }
        val noSyncYet = answering<CloudSyncManager> { Observable.never<CloudSyncManager.Response>() }
        val noBackup = answering<PerAccountFeatureSource> { if (it == "isFeatureEnabled") Single.just(false) else Observable.just(false) }
        val dashboard = DashboardViewModel(
            repository, unused(), unused(), SelectedProjectObservable(repository),
            DashboardViewModel.Args(false, false), unused(), unused()
        )
        val list = ProjectListViewModel(repository, schedulers, dashboard, noSyncYet, SelectedProjectObservable(repository), noBackup)
        list.onStart()

        val rows = (list.stateLiveData.value!!.data as ProjectsState).projects.value!!
        assertEquals(listOf("Site" to true, "Hall" to false), rows.map { it.item.local!!.name to it.isSelected })

        list.onNewProjectSelected(rows.map { it.item }.first { it.local!!.name == "Hall" })
        assertEquals(listOf(1L), loadedZones)
        assertEquals(DashboardState.State.MAIN, (dashboard.stateLiveData.value!!.data as DashboardState).getState().value)
    }
}
