/*
 * Runs RemoveGatewayViewModel against a fake repository under Robolectric and reports the final
 * decommissioning status together with the names sent for removal. The fake finds the gateway by
 * name and emits its advertisement as commissioned. Only when resetWorked is true does it emit the
 * advertisement again without panId and address, and then it stays open. Each decommissionGateway
 * call records its name. check starts the view model, asks it to check the status, then advances
 * the main looper 11 seconds before reading the state.
 */
package com.rensabex.talsania.ui.deviceadd

import android.os.Looper
import app.core.model.GatewayAdvertisement
import app.gateway.decommission.GatewayArgs
import app.model3.ByteString
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.MacAddress
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayState.Status
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayState
import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveGatewayTest {
    private val mac = ByteString("AA:BB:CC:DD:EE:10")
    private val gateway = Gateway(macAddress = mac, shortAddress = MacAddress("0010"), name = "Gateway 1",
        type = GatewayType(1, "Gateway", "Brand", "GW1"))

    /** The gateway advertises with the network it has (panId, address) until it is reset. */
    private fun advert(commissioned: Boolean) =
        GatewayAdvertisement(mac, "GW", -50, if (commissioned) 7L else null, if (commissioned) "0x1234" else null)

    private fun check(resetWorked: Boolean): Pair<Status?, List<String>> {
        val removed = mutableListOf<String>()
        val repository = fakeRepository(
            "loadGatewayByName" to { a -> assertEquals("Gateway 1", a[0]); gateway },
            "discoverGateways" to { a ->
                assertEquals(gateway.type.gatewaySpecification, a[0])
                flow {
                    emit(listOf(advert(commissioned = true)))
                    if (resetWorked) emit(listOf(advert(commissioned = false)))
                    // The flow never completes, so the outcome rests on what the view model does
                    // within the looper time, not on the flow ending.
                    awaitCancellation()
                }
            },
            "decommissionGateway" to { a -> removed += a[0] as String },
        )
        val viewModel = RemoveGatewayViewModel(repository, GatewayArgs("Gateway 1"))
        viewModel.onStart()
        viewModel.checkStatus()
        // idleFor moves the main looper's clock forward and runs the work queued over those 11
        // seconds, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
        // The !! throws if the view model has posted no state by then.
        return (viewModel.stateLiveData.value!!.data as RemoveGatewayState).getState().value to removed
    }

    @Test
    fun aGatewayThatWasResetIsRemovedFromTheProject() {
        assertEquals(Status.Decommissioned to listOf("Gateway 1"), check(resetWorked = true))
    }

    @Test
    fun aGatewayStillInItsNetworkAfterTheWaitIsNotRemovedAndTheCheckCanBeRetried() {
        assertEquals(Status.NotDecommissioned to emptyList<String>(), check(resetWorked = false))
    }
}
