package com.rensabex.talsania.ui.deviceadd

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.crypto.generateEcKeyPair
import app.deviceadd.lights.AddLightActivityArgs
import app.model3.ByteString
import app.model3.asLocalIdOrThrow
import app.navigation.DeviceAddNavigator
import app.resources.ViewIds
import com.google.android.material.card.MaterialCardView
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.start.LightInAGroupOnStandIns

/**
 * The add-lights screen as the group's add-device card opens it (DeviceAddNavigator with the
 * group's id): it lists the stand-in lights nearby as its scan finds them, commissions the lights
 * added into the group, and a tap on a light's row identifies the light through the screen's queue; a
 * light torched while it is open is added to the group untapped.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the tests find the lights nearby by their drawn rows, more than the default screen holds under the toolbar and tabs.
@Config(application = TalsaNiaApp::class, qualifiers = "w320dp-h2400dp")
class AddLightsTest : LightInAGroupOnStandIns() {
    private val two = ble.light("C4:AC:59:00:00:02", "Lamp two", typeId = 0x000A)
    private val three = ble.light("C4:AC:59:00:00:03", "Lamp three", typeId = 0x000A)
    private val four = ble.light("C4:AC:59:00:00:04", "Lamp four", typeId = 0x000A).also { ble.install() }

    /** Waits for [done] while the lights nearby keep advertising (a scan reports what it gathered each second). */
    private fun advertisingUntil(what: String, limit: Long = 60_000, done: () -> Boolean) = until(what, limit) {
        ble.advertise()
        done()
    }

    /** The shown view under [root] that [matches]. */
    private fun find(root: View, matches: (View) -> Boolean): View? = when {
        root.isShown && matches(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), matches) }
        else -> null
    }

    /** [view] is drawn: shown and given room on the screen (a view the pager pushes off it has none). */
    private fun drawn(view: View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    private fun addButton(root: View, name: String) =
        find(root) { it.contentDescription?.startsWith(app.getString(R.string.add_device_with_name, name)) == true }

    /** The add-lights screen for the group [groupId] as the app opens it (DeviceAddNavigator), and its host screen. */
    private fun openForGroup(groupId: Long = group.groupId): Pair<ActivityController<FragmentActivity>, ActivityController<Activity>> {
        val hostScreen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = hostScreen.get()
        val launcher = host.activityResultRegistry.register("add", ActivityResultContracts.StartActivityForResult()) {}
        DeviceAddNavigator.launchLightAdd(host, AddLightActivityArgs(groupId), launcher)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return hostScreen to Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    @Test
    fun theGroupsAddDeviceCardOpensTheAddLightsScreenWhichCommissionsThreeLightsInARowIntoTheGroup() {
        val porch = runBlocking { sdk.addGroup(sdk.loadProjectByGroup(group.groupId).id.asLocalIdOrThrow(), "Porch") }
        // The group's details in the dashboard's activity, whose view model the graph's screens share.
        val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = dashboard.get()
        ViewModelProvider(host, viewModelFactory {
            initializer {
                DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused())
            }
        }).get(DashboardViewModel::class.java)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GroupDetailsFragment().apply { arguments = bundleOf("groupId" to porch.groupId) }).commitNow()
        val details = host.findViewById<View>(android.R.id.content)
        until("the group's pages") { details.findViewById<TextView>(ViewIds.motionTitleText)?.text == "Porch" && details.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.pager).adapter != null }

        // The add button opens the add-device card, whose light button opens the add-lights screen.
        details.findViewById<View>(ViewIds.overlay).performClick()
        until("the add-device card") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.middlePanel).performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(porch.groupId, AddLightActivityArgs.fromBundle(request.intent.extras!!).groupId)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup()
        val root = screen.get().window.decorView

        // The screen, for that group, draws its title with the group's name and its tabs, and lists the lights nearby
        // that it may add; one is identified from its row, then Add on three of them commissions each once through the
        // screen's queue (no retry): each gets the network key, the group stores it, and the identified one identifies no more.
        advertisingUntil("the lamps listed") { listOf("Lamp two", "Lamp three", "Lamp four").all { addButton(root, it) != null } }
        val toolbar = root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals(listOf(app.getString(R.string.add_lights_title), "Porch"), listOf(toolbar.title, toolbar.subtitle).map { it.toString() })
        assertTrue(drawn(toolbar) && drawn(root.findViewById(R.id.tabLayout)))
        fun row() = find(root) { it is MaterialCardView && addButton(it, "Lamp two") != null }
        row()!!.performClick()
        advertisingUntil("lamp two identifying") { two.identifying && row()?.let { find(it) { v -> v.isSelected } } != null }
        listOf("Lamp two", "Lamp three", "Lamp four").forEach { addButton(root, it)!!.performClick() }
        val lamps = listOf(two, three, four)
        fun stored() = runBlocking { sdk.loadGroupById(porch.groupId).lights.map { it.macAddress }.toSet() }
        val finish = root.findViewById<View>(R.id.main_title_text)
        advertisingUntil("the lamps commissioned") {
            lamps.all { it.networkKey != null } && finish.isEnabled && stored() == lamps.map { ByteString(it.address) }.toSet()
        }
        lamps.forEach { lamp -> assertEquals(1, lamp.received.count { it.startsWith("[Connection,SetNwkKey") || it.startsWith("[Connection,StartCoordinator") }) }
        assertEquals(setOf(two.networkKey), lamps.map { it.networkKey }.toSet())
        assertEquals(false, two.identifying)

        // Finish closes the screen with the lights added, each in the group's address.
        finish.performClick()
        advertisingUntil("the screen finished") { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        lamps.forEach { assertEquals(setOf(1), it.groups) }

        // Both screens closed, so the app's process counts no activity of them as started in later tests.
        screen.pause().stop().destroy()
        dashboard.pause().stop().destroy()
    }

    @Test
    fun theLightsNearbyAreListedAndOneIsIdentifiedFromItsRow() {
        val (hostScreen, screen) = openForGroup()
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

    @Test
    fun aLightTorchedWhileTheScreenIsOpenIsAddedToTheGroup() {
        val porch = runBlocking { sdk.addGroup(sdk.loadProjectByGroup(group.groupId).id.asLocalIdOrThrow(), "Porch") }
        val (hostScreen, screen) = openForGroup(porch.groupId)
        val root = screen.get().window.decorView
        advertisingUntil("lamp three listed") { addButton(root, "Lamp three") != null }

        // A torchlight shone at lamp three: it advertises itself torched, and the screen adds it to the group untapped
        // (telling of it with its sound, which the media player plays as a short clip).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        three.torched = true
        fun stored() = runBlocking { sdk.loadGroupById(porch.groupId).lights.map { it.macAddress }.toSet() }
        advertisingUntil("lamp three added") { three.networkKey != null && stored() == setOf(ByteString(three.address)) }
        assertEquals(null, two.networkKey)

        screen.pause().stop().destroy()
        hostScreen.pause().stop().destroy()
    }

    @Test
    fun aLightThatRefusesTheKeyExchangeEndsInTheScreensError() {
        // Its key is not the one its certificate was issued for: it refuses every session the app opens.
        three.key = generateEcKeyPair().private
        val (hostScreen, screen) = openForGroup()
        val root = screen.get().window.decorView

        advertisingUntil("lamp three listed") { addButton(root, "Lamp three") != null }
        addButton(root, "Lamp three")!!.performClick()
        // The add job fails once its tries have timed out: the row offers to retry, the screen tells of the connection error.
        advertisingUntil("lamp three failed", limit = 120_000) {
            find(root) { it.contentDescription?.startsWith(app.getString(R.string.retry_device_with_name, "Lamp three")) == true } != null &&
                ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.bleConnectionError)
        }
        assertEquals(null, three.networkKey)
        assertEquals(listOf(address), runBlocking { sdk.loadGroupById(group.groupId).lights.map { it.macAddress } })

        screen.pause().stop().destroy()
        hostScreen.pause().stop().destroy()
    }

    @Test
    fun aLightsRowTappedTwiceInARowIsIdentifiedAndThenNoMore() {
        val (hostScreen, screen) = openForGroup()
        val root = screen.get().window.decorView
        fun row() = find(root) { it is MaterialCardView && addButton(it, "Lamp two") != null }
        advertisingUntil("lamp two's row") { row() != null }

        // Two taps before the first identify has run: the first starts identifying, the second stops it again. Once the
        // queue has run both, the row shows the light selected no more and the light identifies no more.
        row()!!.performClick()
        row()!!.performClick()
        val bothRun = app.getString(R.string.progressCount, "2", "2")
        advertisingUntil("both jobs run, the row unselected, the light identifying no more", limit = 30_000) {
            find(root) { it is TextView && it.text == bothRun } != null && row()?.let { find(it) { v -> v.isSelected } } == null &&
                !two.identifying
        }

        screen.pause().stop().destroy()
        hostScreen.pause().stop().destroy()
    }
}
