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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.LightInAGroupOnStandIns
import standin.start.shows

/**
 * Adding a gateway as the group screen's add card opens it (the extras DeviceAddNavigator writes),
 * through the app's component: the gateway type picked on the selection step leads to the
 * commissioning screen, which lists the BLE stand-in's gateway found nearby; its Add button joins
 * it to the group's network and the group keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AddGatewayTest : LightInAGroupOnStandIns() {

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
    fun aGatewayOfThePickedTypeFoundNearbyIsAddedToTheGroupFromItsRow() {
        val stored = talsaNia.loadGroupById(group.groupId).execute()
        talsaNia.updateGroup(stored.copy(params = GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 0, 15, 2, 0, "01"))).execute()
        val controller = Robolectric.buildActivity(AddGatewayActivity::class.java,
            Intent(app, AddGatewayActivity::class.java).putExtras(GatewayAddArgs(group.groupId).toBundle())).setup()
        val activity = controller.get()
        val content = activity.findViewById<View>(android.R.id.content)
        until("the gateway types") { clickable(content, "TalsaNia Gateway Network gateway") != null }
        clickable(content, "TalsaNia Gateway Network gateway")!!.performClick()

        until("the gateway found nearby") { row(content, gateway.name) != null }
        row(content, gateway.name)!!.findViewById<View>(R.id.cardText1).performClick()

        until("the gateway in the group") { talsaNia.loadGroupById(group.groupId).execute().gateways.isNotEmpty() }
        assertEquals(listOf(gateway.name), talsaNia.loadGroupById(group.groupId).execute().gateways.map { it.name })
        assertEquals(0x1A2B, gateway.panId)
        // the screen closed, so the app's process counts no activity of it as started in later tests
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
