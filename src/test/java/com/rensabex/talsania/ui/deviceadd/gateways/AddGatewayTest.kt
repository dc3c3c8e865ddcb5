package com.rensabex.talsania.ui.deviceadd.gateways

import addgateway.GatewayAddArgs
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model3.GroupParameters
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.LightInAGroupOnStandIns
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment
import org.robolectric.shadows.ShadowDialog
import standin.start.shows

/**
 * Adding a gateway as the group screen's add card opens it (the extras DeviceAddNavigator writes),
 * through the app's component: the gateway type picked on the selection step leads to the
 * commissioning screen, which lists the BLE stand-in's gateways found nearby; a row's Add button joins
 * that gateway to the group's network, the group keeps it and its gateways page lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AddGatewayTest : LightInAGroupOnStandIns() {
    /** A second gateway nearby. */
    private val second = ble.gateway("C4:AC:59:00:00:0E", "Gateway 0E").also { ble.install() }

    /** [view] is drawn: shown and given room on the screen (a view the pager pushes off it has none). */
    private fun drawn(view: View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    /** The innermost view under [root] that takes a click and shows [text]. */
    private fun clickable(root: View, text: String): View? =
        (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it), text) } }
            ?: root.takeIf { it.hasOnClickListeners() && it.isShown && shows(it, text) }

    /** The row (a card) showing [text], under [root]. */
    private fun row(root: View, text: String): View? = when {
        root is com.google.android.material.card.MaterialCardView && shows(root, text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { row(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun twoGatewaysOfThePickedTypeFoundNearbyAreAddedToTheGroupWhoseGatewaysPageListsThem() {
        val stored = talsaNia.loadGroupById(group.groupId).execute()
        talsaNia.updateGroup(stored.copy(params = GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 0, 15, 2, 0, "01"))).execute()
        val controller = Robolectric.buildActivity(AddGatewayActivity::class.java,
            Intent(app, AddGatewayActivity::class.java).putExtras(GatewayAddArgs(group.groupId).toBundle())).setup()
        val activity = controller.get()
        val content = activity.findViewById<View>(android.R.id.content)
        until("the gateway types") { clickable(content, "TalsaNia Gateway Network gateway") != null }
        clickable(content, "TalsaNia Gateway Network gateway")!!.performClick()

        // The screen draws its title with the group's name, its tabs and the gateways found nearby; Add on each row
        // joins that gateway to the group's network.
        until("the gateways found nearby") { row(content, gateway.name) != null && row(content, second.name) != null }
        val toolbar = content.findViewById<androidx.appcompat.widget.Toolbar>(R.id.viewSlotV7)
        assertEquals(listOf(app.getString(R.string.addGatewayTitle), "Hall"), listOf(toolbar.title, toolbar.subtitle).map { it.toString() })
        assertTrue(drawn(toolbar) && drawn(content.findViewById(R.id.viewSlotC8)))
        row(content, gateway.name)!!.findViewById<View>(R.id.cardText1).performClick()
        until("the first gateway in the group") { talsaNia.loadGroupById(group.groupId).execute().gateways.size == 1 }
        until("the second gateway's row") { row(content, second.name)?.takeIf { drawn(it) } != null }
        row(content, second.name)!!.findViewById<View>(R.id.cardText1).performClick()
        until("both gateways in the group") { talsaNia.loadGroupById(group.groupId).execute().gateways.size == 2 }
        assertEquals(setOf(gateway.name, second.name), talsaNia.loadGroupById(group.groupId).execute().gateways.map { it.name }.toSet())
        assertEquals(listOf(0x1A2B, 0x1A2B), listOf(gateway.panId, second.panId))
        controller.pause().stop().destroy()

        // The group's gateways page lists both, each row offering the group's batch firmware update and its removal.
        val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ViewModelProvider(dashboard.get(), viewModelFactory {
            initializer { DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused()) }
        }).get(DashboardViewModel::class.java)
        dashboard.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GroupDetailsFragment().apply { arguments = bundleOf("groupId" to group.groupId) }).commitNow()
        val details = dashboard.get().findViewById<View>(android.R.id.content)
        val tabs = details.findViewById<TabLayout>(ViewIds.tabLayout)
        until("the gateways page") { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Gateways" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Gateways" }.select()
        val pager = details.findViewById<View>(ViewIds.pager)
        until("both gateways listed") { clickable(pager, gateway.name) != null && clickable(pager, second.name) != null }
        clickable(pager, second.name)!!.findViewById<View>(ViewIds.cardIcon).performClick()
        until("the gateway's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        until("its two options") { clickable(sheet, "Update gateways") != null && clickable(sheet, "Remove") != null }
        // the screens closed, so the app's process counts no activity of them as started in later tests
        dashboard.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
