package com.rensabex.talsania.ui.deviceadd

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.deviceadd.lights.AddLightActivityArgs
import app.navigation.DeviceAddNavigator
import com.google.android.material.card.MaterialCardView
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.LightInAGroupOnStandIns

/**
 * The add-lights screen as the group's add-device card opens it (DeviceAddNavigator with the
 * group's id): it lists the stand-in lights nearby as its scan finds them, and a tap on a light's
 * row identifies the light through the screen's queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class, qualifiers = "w320dp-h2400dp")
class AddLightsTest : LightInAGroupOnStandIns() {
    private val two = ble.light("C4:AC:59:00:00:02", "Lamp two", typeId = 0x000A)
    private val three = ble.light("C4:AC:59:00:00:03", "Lamp three", typeId = 0x000A).also { ble.install() }

    /** Waits for [done] while the lights nearby keep advertising (a scan reports what it gathered each second). */
    private fun advertisingUntil(what: String, done: () -> Boolean) = until(what) {
        // The shadow scanner hands a scan its results on the thread that starts it, so this one can
        // meet a scan starting elsewhere; a device's advertisement lost so comes again next time.
        ble.advertise()
        done()
    }

    /** The shown view under [root] that [matches]. */
    private fun find(root: View, matches: (View) -> Boolean): View? = when {
        root.isShown && matches(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), matches) }
        else -> null
    }

    private fun addButton(root: View, name: String) =
        find(root) { it.contentDescription?.startsWith(app.getString(R.string.add_device_with_name, name)) == true }

    @Test
    fun theLightsNearbyAreListedAndOneIsIdentifiedFromItsRow() {
        val hostScreen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = hostScreen.get()
        val launcher = host.activityResultRegistry.register("add", ActivityResultContracts.StartActivityForResult()) {}
        DeviceAddNavigator.launchLightAdd(host, AddLightActivityArgs(group.groupId), launcher)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val root = screen.get().window.decorView

        advertisingUntil("the two lights listed") { addButton(root, "Lamp two") != null && addButton(root, "Lamp three") != null }

        // A tap on the light's row identifies it.
        fun row() = find(root) { it is MaterialCardView && addButton(it, "Lamp two") != null }
        advertisingUntil("lamp two's row") { row() != null }
        row()!!.performClick()
        // The row shows the light selected once it identifies.
        advertisingUntil("lamp two identifying") { two.identifying && row()?.let { find(it) { v -> v.isSelected } } != null }

        // Both screens closed, so the app's process counts no activity of them as started in later tests.
        screen.pause().stop().destroy()
        hostScreen.pause().stop().destroy()
    }
}
