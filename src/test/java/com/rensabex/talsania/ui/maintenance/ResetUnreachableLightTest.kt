package com.rensabex.talsania.ui.maintenance

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.model3.ByteString
import app.resources.ViewIds
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.light.details.LightDetailsActivity
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshState
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivity
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivityArgs
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns
import standin.start.shows
import standin.start.clickable

/**
 * A light of the group that the network refresh cannot reach (the store and the cloud's device
 * registry hold no network address of it), listed by the refresh screen as the group info opens it
 * beside the group's other light that it reaches, is reset from its details over BLE and leaves the
 * group, where the other stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ResetUnreachableLightTest : LightInAGroupOnStandIns() {

    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aLightTheRefreshCannotReachIsResetFromItsDetailsAndLeavesTheGroup() {
        // The light is in the group's network, at the address the store holds.
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        device.shortAddress = 1
        // A second light of the group in its network, whose ZigBee address the store holds: the refresh reaches it.
        val shelf = secondLight().apply { networkKey = device.networkKey }
        val lights = talsaNia.internalPipe.provideLightZoneApi()
        lights.updateLight(lights.findByAddress(ByteString(shelf.address)).execute().copy(extendedMacAddress = ByteString(shelf.address + ":00:00"))).execute()
        val refresh = Robolectric.buildActivity(RefreshNetworkActivity::class.java,
            Intent(app, RefreshNetworkActivity::class.java).putExtras(RefreshNetworkActivityArgs(group.groupId).toBundle())).setup()
        val screen = AppStart.fragments(refresh.get().supportFragmentManager.fragments).filterIsInstance<GroupRefreshFragment>().single()
        val state = screen.viewModel.stateLiveData.value!!.data as GroupRefreshState
        val content = refresh.get().findViewById<View>(android.R.id.content)
        until("the unreachable light listed") { state.state.value == GroupRefreshState.State.PARTIAL && clickable(content, "Desk light") != null }
        assertEquals(GroupRefreshState.Statistic(1, 1, 2), state.statistic.value)

        clickable(content, "Desk light")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(refresh.get()).nextStartedActivityForResult
        assertEquals(LightDetailsActivity::class.java.name, opened.intent.component!!.className)
        val details = Robolectric.buildActivity(LightDetailsActivity::class.java, opened.intent).setup()
        val toolbar = details.get().findViewById<View>(android.R.id.content).let { find(it, Toolbar::class.java)!! }
        until("the light's details") { toolbar.menu.findItem(ViewIds.actionMore) != null }
        toolbar.menu.performIdentifierAction(ViewIds.actionMore, 0)
        until("the light's options") { ShadowDialog.getLatestDialog()?.isShowing == true && clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Dismiss") != null }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Dismiss")!!.performClick()
        until("the removal notice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        until("the light reset") { device.networkKey == null }
        until("the details closed") { details.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(details.get()).resultCode)
        assertEquals(listOf("Shelf light"), runBlocking { sdk.loadGroupById(group.groupId) }.totalLights.map { it.name })
        assertTrue(shelf.networkKey != null)
        // Back on the refresh screen, the light no longer counts among the group's.
        shadowOf(refresh.get()).receiveResult(opened.intent, Activity.RESULT_OK, Intent())
        until("the refresh without it") { state.state.value == GroupRefreshState.State.SUCCESS }
        assertEquals(GroupRefreshState.Statistic(1, 0, 1), state.statistic.value)
        details.pause().stop().destroy()
        refresh.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
