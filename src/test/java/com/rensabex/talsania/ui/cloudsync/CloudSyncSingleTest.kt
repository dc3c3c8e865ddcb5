package com.rensabex.talsania.ui.cloudsync

import android.os.Looper
import app.cloudsync2.SyncState
import app.model3.ResourceId
import app.model3.SyncStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleEvent
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleViewModel
import com.rensabex.talsania.ui.dashboard.AddProjectTest
import com.rensabex.talsania.ui.group.fakeRepository
import app.model2.ProjectSyncState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sync of one project (the screen CloudSyncActivity opens for a project id): a project changed on
 * both sides shows who changed each copy, and the cloud copy replaces the local one only once the
 * overwrite is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncSingleTest {

    @Test
    fun aConflictShowsBothCopiesAndTheLocalOneIsOverwrittenOnlyWhenConfirmed() {
        val local = AddProjectTest.project(7, "Hall", null).copy(updatedBy = "ann@example.org")
        val remote = local.copy(id = ResourceId.RemoteId("p-1"), updatedBy = "bob@example.org")
        val asked = mutableListOf<List<Any?>>()
        val repository = fakeRepository(
            "recalculateProjectStateC" to { a -> asked += a; SyncStatus.ConflictingUpgradeAvailable(remote, local) },
        )
        val enqueued = mutableListOf<Pair<String, List<Any?>>>()
        val manager = Proxy.newProxyInstance(CloudSyncManager::class.java.classLoader, arrayOf(CloudSyncManager::class.java)) { _, m, a ->
            enqueued += m.name to a.orEmpty().toList(); null
        } as CloudSyncManager
        val viewModel = CloudSyncSingleViewModel(
            repository, manager, CloudSyncSingleViewModel.ViewModelArgs(TalsaNiaId.fromId(ResourceId.LocalId(7)))
        )
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf<Any?>(ResourceId.LocalId(7), RemotePolicy.IF_AVAILABLE)), asked)
        val state = viewModel.stateLiveData.value!!.data as SyncState
        assertEquals(true, state.isSyncAvailable.value)
        assertEquals("ann@example.org", state.localProjectUpdateInfo.value!!.madeBy)
        assertEquals("bob@example.org", state.remoteProjectUpdateInfo.value!!.madeBy)

        viewModel.overwriteLocalProject()
        assertEquals(listOf<Any>(CloudSyncSingleEvent.ShowSyncConfirmationDialog(true)), events)
        assertEquals(emptyList<Any>(), enqueued)

        viewModel.overwriteLocalProject(overwrite = true)
        val (call, args) = enqueued.single()
        assertEquals("enqueueSync", call)
        assertEquals("Hall", ((args.single() as Array<*>).single() as ProjectSyncState.Compatible).local!!.name)
        assertEquals(CloudSyncSingleEvent.Finished, events.last())
    }
}
