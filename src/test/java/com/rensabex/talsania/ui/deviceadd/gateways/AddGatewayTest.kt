package com.rensabex.talsania.ui.deviceadd.gateways

import addgateway.Args
import addgateway.ProjectPayload
import android.os.Looper
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import dagger.internal.DoubleCheck
import org.robolectric.RuntimeEnvironment
import app.gateway.AddGatewayViewModelFactory
import app.model2.Commissionable
import app.model2.Selectable
import app.model3.GatewayType
import app.model3.GroupParameters
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayViewModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.start.SdkOnStandIns

/**
 * The add-gateway screen's view model (built as its factory builds it, over the SDK's repository)
 * against the BLE stand-in's gateway.
 */
@RunWith(RobolectricTestRunner::class)
class AddGatewayTest : SdkOnStandIns() {
    private val notifications = object : NotificationCallbacks {
        override fun onShow() {}
        override fun onHide() {}
        override fun onUpdate() {}
        override fun onDismiss() {}
        override fun onClear() {}
    }

    private fun <T : Any> idleUntil(value: () -> T?): T {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(120)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            check(System.nanoTime() < deadline) { "nothing came" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aGatewayOfThePickedTypeFoundNearbyIsAddedToTheGroup() {
        val group = groupWithTheLight()
        sdk.updateGroup(group.copy(params = GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 0, 15, 2, 0, "01"))).execute()
        val type = sdk.internalPipe.gateways().searchZones(GatewayType(0, "Gateway", "Brand", "GW1")).execute()
        lateinit var repository: TalsaNiaRepository
        repository = TalsaNiaModule().provideTalsaNiaFacade(sdk, BuildVariantAccountFeatureFlagProvider(
            DoubleCheck.lazy { repository }, DatabaseModule().provideProjectDao(DatabaseContainer(RuntimeEnvironment.getApplication()))))
        val viewModel: AddGatewayViewModel = AddGatewayViewModelFactory.newInstance(repository, Args(group.id, type.id, null), notifications)
        fun state() = viewModel.stateLiveData.value?.data as ProjectPayload?

        viewModel.onLoad()
        @Suppress("UNCHECKED_CAST")
        val found = idleUntil { state()?.discovery?.value?.devices?.singleOrNull() } as Selectable<Commissionable>
        viewModel.onAddEvent(found.item)

        assertEquals(listOf(gateway.name), idleUntil { state()?.added?.value?.takeIf { it.isNotEmpty() } }.map { it.item.name })
        assertEquals(0x1A2B, gateway.panId)
        assertEquals(listOf(gateway.name), sdk.loadGroupById(group.id).execute().gateways.map { it.name })
    }
}
