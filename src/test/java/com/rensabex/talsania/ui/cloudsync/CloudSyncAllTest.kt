/*
 * Drives the sync-all view model under Robolectric: a fake repository reports one local and one
 * remote project, a reflective proxy records every call made to the sync manager interface, and
 * the view model is built for the local project's id alone. onStart loads the state, which must
 * offer only that project as a failed upload. onSyncRequested must then enqueue its upload and
 * emit a back navigation. The main looper is idled after each call so that posted work and
 * LiveData updates land before the asserts.
 */
package com.rensabex.talsania.ui.cloudsync

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.certificates.CertificateFactory2
import app.di2.AppModule
import app.model2.ProjectSyncState
import app.model3.Project
import app.model3.ResourceId
import app.model3.SyncStatus
import app.observe.ViewModelInjector
import app.permission.NotificationGate
import cloudsync.state.CloudSyncViewState
import com.rensabex.talsania.components.usecase.DefaultLoadProjectWithGroupsUseCase
import com.rensabex.talsania.components.usecase.project.DefaultRemoveProjectUseCase
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllEvent
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel_Factory
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.models.CloudSyncAction
import com.rensabex.talsania.ui.models.CloudSyncCategoryType
import crypto.SelfSignedCertificateFactory
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.util.Date
import model.ProjectWithFaultyLights
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.LogOutService

/**
 * The sync screen opened from a sync-issues notification (the project's id in its arguments): only
 * that project is offered, as a failed upload, and syncing it enqueues the upload again through the
 * cloud sync manager.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncAllTest {
    private val siteCa = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
        SelfSignedCertificateFactory(), "Site CA", "Org", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
    )
    /**
     * hall's LocalId(7) matches the id passed in Args, so it is the project the screen offers;
     * office has only a remote id, and the single-item category shows it is left out.
     */
    private val hall = Project(ResourceId.LocalId(7), "Hall", "Hall", null, siteCa, emptyList())
    private val office = Project(ResourceId.RemoteId("p-2"), null, "Office", null, siteCa, emptyList())

    @Test
    fun aRefusedUploadIsOfferedAgainAndReEnqueued() {
        // fakeRepository answers a method by its name; recalculateProjectsStateC reports both
        // projects, hall as a LocalProject.
        val repository = fakeRepository(
            "recalculateProjectsStateC" to { _ -> listOf(SyncStatus.LocalProject(hall), SyncStatus.RemoteProject(office)) },
        )
        // Each record pairs a method name with its arguments, with vararg arrays flattened into
        // the list, so the projects of an upload call can be read after its first argument.
        val enqueued = mutableListOf<Pair<String, List<Any?>>>()
        // Every method is answered with null once it is recorded, so the test checks only the
        // calls made.
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CloudSyncManager::class.java)) { _, method, args ->
            enqueued += method.name to args.orEmpty().toList().flatMap { if (it is Array<*>) it.toList() else listOf(it) }
            null
        } as CloudSyncManager
        // Reports no projects with faulty lights, so this source adds nothing to the categories.
        val noFaultyLights = object : LogOutService {
            override suspend fun load() = emptyList<ProjectWithFaultyLights>()
        }
        val viewModel = CloudSyncAllViewModel_Factory.newInstance(
            repository, manager, DefaultLoadProjectWithGroupsUseCase(repository), DefaultRemoveProjectUseCase(repository),
            NotificationGate { false }, noFaultyLights,
            com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel.Args(listOf(TalsaNiaId.fromId(ResourceId.LocalId(7)))),
        )
        // Online: the active network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The INTERNET and VALIDATED capabilities are set on the shadowed active network before
        // the network status provider is injected at the next step.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ViewModelInjector.injectEvents(viewModel, AppModule().provideNetworkStatusProvider(RuntimeEnvironment.getApplication()))
        val events = mutableListOf<Any>()
        // observeForever needs no lifecycle owner; every event is kept in order so the last one
        // can be checked.
        viewModel.eventLiveData.observeForever { events += it }

        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.stateLiveData.value!!.data as CloudSyncViewState
        assertEquals(CloudSyncUi.SYNC_ERROR, state.syncUi.value)
        // single() fails if office also produced a category, or if no category was formed.
        val category = state.cloudSyncCategories.value!!.single()
        assertEquals(CloudSyncCategoryType.UPLOAD_FAILED, category.type)
        val item = category.items.single()
        assertEquals("Hall", (item.syncableProject as ProjectSyncState).title)
        assertEquals(CloudSyncAction.UPLOAD, item.selectedAction)
        assertEquals(true, state.isSubmitButtonEnabled.value)

        viewModel.onSyncRequested()
        shadowOf(Looper.getMainLooper()).idle()
        val uploads = enqueued.filter { it.first == "enqueueUploadRequests" }
        // drop(1) skips the first recorded argument of each enqueueUploadRequests call, which
        // leaves the projects; their local ids must be exactly [LocalId(7)].
        assertEquals(listOf(ResourceId.LocalId(7)), uploads.flatMap { it.second.drop(1) }.map { (it as ProjectSyncState).local!!.localId })
        assertEquals(CloudSyncAllEvent.NavigateBack, events.last())
    }
}
