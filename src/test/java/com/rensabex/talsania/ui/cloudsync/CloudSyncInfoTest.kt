/*
 * Checks the sync info view model for a project held only on this phone. The fake repository
 * records each recalculateProjectStateC call and answers with a LocalProject that holds one
 * incomplete device. After onStart and an idle main looper, the test asserts a single
 * recalculation for local id 7 with RemotePolicy.IF_NEEDED. It then reads the incomplete-lights
 * content: no remote info, the local info's author, and the device marked CONTRIBUTOR_ONLY.
 */
package com.rensabex.talsania.ui.cloudsync

import android.os.Looper
import app.certificates.CertificateFactory2
import app.model3.IncompleteDevice
import app.model3.Project
import app.model3.ResourceId
import app.model3.SyncStatus
import app.model3.toMacAddress
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoState
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.models.DeviceSyncState
import crypto.SelfSignedCertificateFactory
import java.math.BigInteger
import java.util.Date
import model.ProjectWithFaultyLights
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.LogOutService

/**
 * A project's sync info: its state is recalculated through the repository, and a project kept only
 * on this phone shows its local update and the devices the cloud does not hold yet.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncInfoTest {
    private val siteCa = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
        SelfSignedCertificateFactory(), "Site CA", "Org", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
    )

    @Test
    fun aLocalProjectShowsItsUpdateAndIncompleteDevices() {
        // The lamp has no uuid and no Zigbee address, only a BLE MAC, and it is the project's only
        // device.
        val lamp = IncompleteDevice(uuid = null, name = "Desk lamp", zigbeeAddress = null, bleMacAddress = "AA:BB:CC:DD:EE:01".toMacAddress())
        val hall = Project(ResourceId.LocalId(7), "Hall", "Hall", null, siteCa, listOf(lamp), updatedBy = "ann@example.org")
        // Collects the argument list of every recalculation, so that both the number of calls and
        // their arguments can be asserted.
        val asked = mutableListOf<List<Any?>>()
        val repository = fakeRepository(
            "recalculateProjectStateC" to { a -> asked += a; SyncStatus.LocalProject(hall) },
        )
        // Loads no projects with faulty lights; the constructor takes it, but nothing here reads
        // from it.
        val unused = object : LogOutService {
            override suspend fun load() = emptyList<ProjectWithFaultyLights>()
        }
        val viewModel = CloudSyncInfoViewModel(
            unused, repository,
            CloudSyncInfoViewModel.Args.ProjectWithIncompleteLights(TalsaNiaId.fromId(ResourceId.LocalId(7))),
        )
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        // A single entry proves the state was recalculated once, for LocalId(7), with IF_NEEDED as
        // the remote policy.
        assertEquals(listOf(listOf<Any?>(ResourceId.LocalId(7), RemotePolicy.IF_NEEDED)), asked)
        val state = viewModel.stateLiveData.value!!.data as CloudSyncInfoState
        assertEquals("Hall", (state.title.value as ErrorText.LiteralText).value)
        // The cast fails the test if the content is of any kind other than IncompleteLights.
        val content = state.content.value as CloudSyncInfoState.Content.IncompleteLights
        assertNull("nothing waits in the cloud", content.remoteProjectInfo)
        assertEquals("ann@example.org", content.localProjectInfo!!.madeBy)
        val device = content.lights.single()
        assertEquals("Desk lamp", device.name)
        assertEquals(DeviceSyncState.CONTRIBUTOR_ONLY, device.syncState)
    }
}
