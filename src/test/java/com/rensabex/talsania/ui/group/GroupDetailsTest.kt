/*
 * Runs the group details screen in a plain FragmentActivity against the app's repository and the
 * inherited BLE lights, sensors and gateways. [dashboardHost] is called before [showDetails] in
 * every test, so the dashboard's view model exists before the fragment starts. [showDetails] adds
 * the fragment on its own or as the graph's start and waits for the group's name. Tests click
 * views found by text or content description, poll with [until], then read the lights' state or
 * the stored group. Each test ends by destroying the activity and idling the main looper for a
 * second.
 */
package com.rensabex.talsania.ui.group

import android.content.Intent
import android.os.Looper
import addzone.ZoneArgs
import com.rensabex.talsania.ui.zone.create.AddZoneActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import org.robolectric.shadows.ShadowDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.model3.ByteString
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.MacAddress
import com.rensabex.talsania.ui.deviceadd.gateways.RemoveGatewayActivity
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateActivity
import app.resources.ViewIds
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment
import com.rensabex.talsania.ui.light.details.LightDetailsActivity
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivity
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivityArgs
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ui.configuration.ConfigurationActivity
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivityArgs
import com.google.android.material.tabs.TabLayout
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.Sensor
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SwitchIdentification
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns
import standin.start.shows
import standin.start.clickable
import app.model3.RevisionRef
import app.model3.LocalIdValue
import kotlinx.coroutines.runBlocking
import com.rensabex.talsania.components.usecase.DefaultSolnoTixManagementUseCase
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivityArgs

/**
 * The group details screen as the dashboard's graph opens it from the project screen (the group's
 * id as its argument, the dashboard's view model in its activity's store), for a group of the
 * signed-in account's project holding the BLE stand-in's light: it shows the group, and its toggle
 * switches the group's light on and off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class GroupDetailsTest : LightInAGroupOnStandIns() {
    /**
     * Read once from the inherited group. Every stored lookup and every screen argument in this
     * class uses it.
     */
    private val groupId: Long = group.groupId

    /** The dashboard's activity, which holds the dashboard's view model the graph's screens share. */
    private fun dashboardHost() = Robolectric.buildActivity(FragmentActivity::class.java).setup().also {
        // get() creates the view model through this factory and puts it in the activity's store
        // before any fragment is added. The screens then find that instance instead of making
        // their own.
        ViewModelProvider(it.get(), viewModelFactory {
            initializer {
                DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused())
            }
        }).get(DashboardViewModel::class.java)
    }

    /** The group's details in the host (in the dashboard's graph, as the dashboard opens them, or alone), once shown. */
    private fun showDetails(host: FragmentActivity, inGraph: Boolean = false): View {
        // The graph's start is switched to the details, and the group id goes in as the start
        // arguments, so the graph opens straight on them.
        if (inGraph) {
            val nav = NavHostFragment()
            // Making the NavHostFragment the primary navigation fragment lets the activity's back
            // press reach its NavController. The back test below depends on this.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow()
            nav.navController.setGraph(
                nav.navController.navInflater.inflate(R.xml.dashboard_graph).apply { setStartDestination(R.id.groupDetailsFragment) },
                bundleOf("groupId" to groupId))
        } else {
            // On its own, the fragment gets the same groupId bundle that the graph would pass.
            host.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GroupDetailsFragment().apply { arguments = bundleOf("groupId" to groupId) }).commitNow()
        }
        val content = host.findViewById<View>(android.R.id.content)
        // The title reading Hall, the group's name, marks the screen's data as loaded. The safe
        // call covers a title not inflated yet.
        until("the group's details") { content.findViewById<TextView>(ViewIds.motionTitleText)?.text == "Hall" }
        return content
    }

    @Test
    fun theGroupsDetailsShowTheGroupAndItsToggleSwitchesItsLights() {
        val controller = dashboardHost()
        val host = controller.get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GroupDetailsFragment().apply { arguments = bundleOf("groupId" to groupId) }).commitNow()
        val view = host.findViewById<android.view.View>(android.R.id.content)
        until("the group's details") { view.findViewById<TextView>(ViewIds.motionTitleText).text == "Hall" }
        // One device is counted: the single light the group starts with.
        assertEquals("Devices count: 1", view.findViewById<TextView>(ViewIds.motionSubtitleText).text.toString())

        // The screen's own toggle (the lights page's rows hold toggles under the same id).
        val toggle = (view.findViewById<View>(ViewIds.motionTitleText).parent as ViewGroup)
            .let { screen -> (0 until screen.childCount).map(screen::getChildAt).single { it.id == ViewIds.toggle } }
        // Waiting on the light's own state shows that each click sent a command to the light, not
        // just that the switch flipped.
        toggle.performClick()
        until("the light on") { device.on }
        toggle.performClick()
        until("the light off") { !device.on }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLightOnTheLightsPageOpensItsDetails() {
        val controller = dashboardHost()
        val host = controller.get()
        val pager = showDetails(host, inGraph = true).findViewById<View>(ViewIds.pager)
        // The lights page gathers unzoned lights under one collapsed row. The next assertion shows
        // the light's name is absent until that row is clicked.
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        assertTrue(!shows(pager, "Desk light"))
        clickable(pager, "Unzoned name")!!.performClick()
        until("the light's row") { clickable(pager, "Desk light") != null }

        clickable(pager, "Desk light")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the next started activity must be LightDetailsActivity, with the light's
        // address in ByteString form under lightAddress.
        val details = shadowOf(host).nextStartedActivity
        assertEquals(LightDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(ByteString(device.address).toString(), details.extras!!.getString("lightAddress"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Every view under [root], root first, in depth-first order. Used where a search must see all
     * matches, such as the last match or a count of matches.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The view under [root] described as [description]. */
    private fun described(root: View, description: String): View? = when {
        // Matches the whole description exactly, so a longer description that merely starts the
        // same is not taken.
        root.contentDescription?.toString() == description -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { described(root.getChildAt(it), description) }
        else -> null
    }

    @Test
    fun aLightsOptionsIdentifyItAndTheStandInLightBlinksAndTheSliderDimsTheGroupsTwoLights() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host)
        val pager = content.findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        // Each light row carries an options button whose description ends with the light's name.
        until("the light's options") { described(pager, "Device options description: Desk light") != null }

        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        until("the identify option") { clickable(sheet, "Light assigned title") != null }
        assertTrue(!device.identifying)
        // The sheet is kept so that its closing can be checked after the option is chosen.
        val sheetDialog = ShadowDialog.getLatestDialog()
        // The option labelled Light assigned title is the one that starts identify on this light.
        clickable(sheet, "Light assigned title")!!.performClick()
        until("the light blinking") { device.identifying }
        // Only the chosen light blinks. The group's second light stays still, and the sheet has
        // closed.
        assertTrue(!sheetDialog.isShowing)
        assertTrue(!shelf.identifying)

        // Progress 40 on the group's slider sends one level to the whole group. Both lights end up
        // on, at the same level somewhere in 1..253.
        content.findViewById<android.widget.SeekBar>(ViewIds.seekBar).progress = 40
        until("both lights dimmed") { device.on && shelf.on && device.level in 1..253 && shelf.level == device.level }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theSensorsAndSwitchesPagesListTheGroupsStoredDevicesAndASensorOpensItsDetails() {
        val pipe = talsaNia.internalPipe
        // The sensor and switch are stored straight into the group through the internal pipe, each
        // after its type is added. The sensor's id is kept to check the details screen's argument.
        val sensor = pipe.sensors().addToGroup(groupId, Sensor(type = pipe.sensors().addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)))).execute()
        pipe.switches().addToGroup(groupId, Switch2(type = pipe.switches().addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host)
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        // With a sensor and a switch stored, the tabs grow to four, in the order Lights, Sensors,
        // Switches, Gateways.
        until("the four pages") { tabs.tabCount == 4 }
        assertEquals(listOf("Lights", "Sensors", "Switches", "Gateways"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })

        until("the unzoned row") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        tabs.getTabAt(1)!!.select()
        until("the sensor's row") { shows(pager, "SNS200") }
        tabs.getTabAt(2)!!.select()
        until("the switch's row") { shows(pager, "Jung Dimmer LS 990") }

        // Back on the sensors page, the row is searched again for a clickable view before the
        // click.
        tabs.getTabAt(1)!!.select()
        until("the sensor's row") { clickable(pager, "SNS200") != null }
        clickable(pager, "SNS200")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = shadowOf(host).nextStartedActivity
        assertEquals(SensorDetailsActivity::class.java.name, details.component!!.className)
        // The sensor's id reaches the details screen through SensorDetailsActivityArgs.
        assertEquals(sensor.id, SensorDetailsActivityArgs.fromBundle(details.extras!!).sensorId)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aSensorsOptionsOpenItsDetailsAndRemoveItFromTheLightAndTheGroup() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        // The group's multisensor has its source id put into the light's Green Power table, so the
        // removal has an entry to erase there.
        val sensor = multisensorInGroup()
        device.zgpDevices += sensor.sourceId
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host)
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        // A function, not a stored tab, because the tab set is rebuilt as pages come and go. It
        // returns null once the sensors page has gone.
        fun sensorsTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == "Sensors" }
        until("the unzoned row") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the sensors page") { sensorsTab() != null }
        sensorsTab()!!.select()
        fun choose(option: String) {
            // The dialog shown before is remembered, so the wait ends on a new sheet and not on
            // the one from the previous choice.
            val before = ShadowDialog.getLatestDialog()
            until("the sensor's options button") { described(pager, "Sensor more actions description: SNS200")?.visibility == View.VISIBLE }
            described(pager, "Sensor more actions description: SNS200")!!.performClick()
            until("the sensor's options sheet") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            until(option) { clickable(sheet, option) != null }
            clickable(sheet, option)!!.performClick()
        }

        choose("Details")
        var details: Intent? = null
        // The Details option starts SensorDetailsActivity for this sensor, seen as the next
        // started activity.
        until("the sensor's details") { details = shadowOf(host).nextStartedActivity; details != null }
        assertEquals(sensor.id, SensorDetailsActivityArgs.fromBundle(details!!.extras!!).sensorId)
        choose("Remove")
        // Remove shows a warning first, and Continue carries it out.
        until("the removal's warning") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Continue") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")!!.performClick()

        // The removal is awaited in three places: the light's Green Power table, the tabs, where
        // the sensors page goes with the group's only sensor, and the stored group.
        until("the sensor erased from the light") { device.zgpDevices.isEmpty() }
        until("the sensors page gone") { sensorsTab() == null }
        assertTrue(talsaNia.loadGroupById(groupId).execute().totalSensors.isEmpty())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theGroupsEditOptionAndAZonesConfigurationButtonOpenTheirConfiguration() {
        // A zone at address 1 is created through the settings API and the light is moved into it,
        // so the lights page shows a Desk row with its configuration button.
        val lights = talsaNia.internalPipe.provideLightZoneApi()
        val zone = talsaNia.internalPipe.provideZoneSettingsApi().add(groupId, Zone(name = "Desk", zoneAddress = 1)).execute()
        lights.moveToZone(lights.findByAddress(address).execute(), zone).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)
        // Takes the next started activity, checks it is ConfigurationActivity and returns its
        // configurationArgs parcel. Null until one has started.
        fun openedConfiguration(): ConfigurationArgs? = shadowOf(host).nextStartedActivity?.let {
            assertEquals(ConfigurationActivity::class.java.name, it.component!!.className)
            it.extras!!.getParcelable<ConfigurationArgs>("configurationArgs")
        }

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet shows its first rows; the list scrolls to the rest.
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        // Each poll scrolls the sheet's list 40 pixels further, so an option below the first rows
        // gets laid out and found.
        until("the edit option") { rows.scrollBy(0, 40); clickable(sheet, "Group option edit") != null }
        clickable(sheet, "Group option edit")!!.performClick()
        var opened: ConfigurationArgs? = null
        until("the group's configuration") { opened = openedConfiguration(); opened != null }
        // The group's edit option opens the configuration with only the group id set.
        assertEquals(ConfigurationArgs(groupId = groupId), opened)

        val pager = content.findViewById<View>(ViewIds.pager)
        until("the zone's configuration button") { described(pager, "Zone configuration description: Desk") != null }
        described(pager, "Zone configuration description: Desk")!!.performClick()
        until("the zone's configuration") { opened = openedConfiguration(); opened != null }
        // The zone's button opens the same screen with only the zone id set.
        assertEquals(ConfigurationArgs(zoneId = zone.id.value), opened)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theGroupsOptionsOfferTheZoneCreationForTheGroup() {
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The option labelled Group option remove is the one that opens zone creation for the
        // group.
        until("the add-zone option") { clickable(sheet, "Group option remove") != null }
        clickable(sheet, "Group option remove")!!.performClick()
        var opened: Intent? = null
        until("the zone creation") { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals(AddZoneActivity::class.java.name, opened!!.component!!.className)
        // ZoneArgs carries only the group id.
        assertEquals(ZoneArgs(groupId), ZoneArgs.fromBundle(opened!!.extras!!))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun twoZonesMadeInTheGroupAreIdentifiedEachAlone() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        // createZoneLights gives each zone its own address and puts its light in it. Both zones
        // exist before any screen opens.
        val desk = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        val shelves = talsaNia.createZoneLights(groupId, "Shelves", listOf(RevisionRef(ByteString(shelf.address)))).execute()
        // neither takes the group's own address (0x0001, every light of its network)
        assertEquals(listOf(setOf(desk.zoneAddress.toInt()), setOf(shelves.zoneAddress.toInt())), listOf(device.groups, shelf.groups))
        assertTrue(1 !in device.groups + shelf.groups && desk.zoneAddress != shelves.zoneAddress)
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        // Waiting for the Shelves options button to become visible, not just to exist.
        until("the zone's options button") { described(pager, "Zone options description: Shelves")?.visibility == View.VISIBLE }
        described(pager, "Zone options description: Shelves")!!.performClick()
        until("the zone's options") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, "Zone switches title") != null } == true }
        // The option labelled Zone switches title identifies the zone's lights.
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone switches title")!!.performClick()

        until("the zone's light blinking") { shelf.identifying }
        // Identify reaches only the light in Shelves, never the desk light in the other zone.
        assertTrue(!device.identifying)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theAddDeviceCardOffersTheGroupsFirstSensorAndSwitchAndTheNewSensorsTabShowsTheSensor() {
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        until("the lights and gateways pages") { tabs.tabCount == 2 }

        // The overlay view opens the add-device card. Both its panels must be shown before the
        // bottom one is clicked.
        content.findViewById<View>(ViewIds.overlay).performClick()
        until("the add-device card") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.findViewById<View>(ViewIds.bottomPanel).isShown && card.findViewById<View>(ViewIds.detailsPanel).isShown)
        card.findViewById<View>(ViewIds.bottomPanel).performClick()
        // The bottom panel starts the next screen for a result, which the screen acts on below.
        // The result carries no data, so the group reloaded afterwards must find the sensor in
        // storage.
        val adding = shadowOf(host).nextStartedActivityForResult.intent
        // the sensor the add-sensor screens pair, then their result
        multisensorInGroup()
        shadowOf(host).receiveResult(adding, android.app.Activity.RESULT_OK, null)

        // The new Sensors tab sits at index 1, between Lights and Gateways, making three tabs.
        until("the sensors page") { tabs.tabCount == 3 && tabs.getTabAt(1)!!.text == "Sensors" }
        val pager = content.findViewById<View>(ViewIds.pager)
        until("the unzoned row") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        tabs.getTabAt(1)!!.select()
        until("the sensor's row") { shows(pager, "SNS200") }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theGroupsOptionsOpenItsSettingsInTheDashboardsGraphAndBackTheDetailsAreDrawnAgain() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        until("the settings option") { clickable(sheet, "Group option enabled") != null }
        clickable(sheet, "Group option enabled")!!.performClick()
        // The graph's host is looked up from the fragment manager because [showDetails] returns
        // only the content view.
        val nav = host.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The option labelled Group option enabled moves the graph to the group info destination.
        until("the group's settings") { nav.navController.currentDestination?.id == R.id.groupInfoFragment }
        // The info screen has loaded once the host's description contains the group's name.
        until("the group's info") { AppStart.describe(host).contains("text: Hall") }

        // The back press goes through the NavController set as primary in [showDetails].
        host.onBackPressedDispatcher.onBackPressed() // while the opening transition runs: the details' old view is put back
        until("the group's details again") { nav.navController.currentDestination?.id == R.id.groupDetailsFragment }
        val details = host.findViewById<View>(android.R.id.content)
        // After going back, the details are awaited in full: title, Lights as the first tab and
        // the unzoned row on the pager.
        until("the group drawn again") { details.findViewById<TextView>(ViewIds.motionTitleText)?.text == "Hall" }
        until("its lights page and tab") { details.findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.text == "Lights" &&
            clickable(details.findViewById(ViewIds.pager), "Unzoned name") != null }
        (details.findViewById<View>(ViewIds.motionTitleText).parent as ViewGroup)
            .let { screen -> (0 until screen.childCount).map(screen::getChildAt).single { it.id == ViewIds.toggle } }.performClick()
        // The screen's own toggle still reaches both lights after the return.
        until("both lights on") { device.on && shelf.on }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun inTheGroupsTestModeAZoneAndItsLightAreSwitchedFromTheirRows() {
        val lights = talsaNia.internalPipe.provideLightZoneApi()
        val zone = talsaNia.internalPipe.provideZoneSettingsApi().add(groupId, Zone(name = "Desk", zoneAddress = 1)).execute()
        lights.moveToZone(lights.findByAddress(address).execute(), zone).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host)
        val pager = content.findViewById<View>(ViewIds.pager)
        // A switch counts only while visible. Rows hold the switch hidden outside test mode, as
        // the next assertion shows.
        fun switch(description: String) = described(pager, description)?.takeIf { it.visibility == View.VISIBLE } as android.widget.CompoundButton?
        until("the zone's row") { shows(pager, "Desk") }
        assertTrue(switch("Zone toggle description: Desk") == null)

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        // The option labelled Group option test mode disabled turns the group's test mode on,
        // which reveals the zone's switch.
        until("the test mode option") { rows.scrollBy(0, 40); clickable(sheet, "Group option test mode disabled") != null }
        clickable(sheet, "Group option test mode disabled")!!.performClick()

        until("the zone's switch") { switch("Zone toggle description: Desk") != null }
        switch("Zone toggle description: Desk")!!.performClick()
        until("the zone's light on") { device.on }
        // Clicking the zone's name expands it. Its light's switch is already checked, because the
        // zone's switch turned the light on.
        clickable(pager, "Desk")!!.performClick()
        until("the light's switch on") { switch("Toggle device description: Desk light")?.isChecked == true }
        switch("Toggle device description: Desk light")!!.performClick()
        // The light's own switch turns it back off.
        until("the light off") { !device.on }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZonesOptionsIdentifyItsLightsAndPutItInTestModeWhereItsRowSwitchesThem() {
        val lights = talsaNia.internalPipe.provideLightZoneApi()
        val zone = talsaNia.internalPipe.provideZoneSettingsApi().add(groupId, Zone(name = "Desk", zoneAddress = 1)).execute()
        lights.moveToZone(lights.findByAddress(address).execute(), zone).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val pager = showDetails(host).findViewById<View>(ViewIds.pager)
        /** The zone's options sheet, opened from the options button of its row, once it shows [option]. */
        fun zoneOptions(option: String): View {
            until("the zone's options button") { described(pager, "Zone options description: Desk")?.visibility == View.VISIBLE }
            described(pager, "Zone options description: Desk")!!.performClick()
            until("the zone's options") { ShadowDialog.getLatestDialog()?.isShowing == true && clickable(ShadowDialog.getLatestDialog().window!!.decorView, option) != null }
            return ShadowDialog.getLatestDialog().window!!.decorView
        }

        assertTrue(!device.identifying)
        // The option labelled Zone switches title makes the zone's light blink.
        clickable(zoneOptions("Zone switches title"), "Zone switches title")!!.performClick()
        until("the zone's light blinking") { device.identifying }

        // The option labelled Zone not highlighted title puts this zone in test mode, which makes
        // its row's switch visible.
        clickable(zoneOptions("Zone not highlighted title"), "Zone not highlighted title")!!.performClick()
        until("the zone's switch") { described(pager, "Zone toggle description: Desk")?.visibility == View.VISIBLE }
        described(pager, "Zone toggle description: Desk")!!.performClick()
        until("the zone's light on") { device.on }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZonesSliderInTestModeDimsItsLight() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val zone = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        val controller = dashboardHost()
        val content = showDetails(controller.get())
        val pager = content.findViewById<View>(ViewIds.pager)
        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        until("the test mode option") { rows.scrollBy(0, 40); clickable(sheet, "Group option test mode disabled") != null }
        clickable(sheet, "Group option test mode disabled")!!.performClick()
        /** The zone's row: the nearest parent of its switch that holds a slider. */
        fun slider(): android.widget.SeekBar? = generateSequence(described(pager, "Zone toggle description: Desk")?.takeIf { it.visibility == View.VISIBLE }) { it.parent as? View }
            .firstNotNullOfOrNull { row -> allViews(row).filterIsInstance<android.widget.SeekBar>().firstOrNull { it.visibility == View.VISIBLE } }
        until("the zone's slider") { slider() != null }
        // createZoneLights left the light holding only the zone's address.
        assertEquals(setOf(zone.zoneAddress.toInt()), device.groups)

        // Progress 40 turns the light on at some level in 1..253.
        slider()!!.progress = 40
        until("the zone's light dimmed") { device.on && device.level in 1..253 }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZoneRemovedFromItsOptionsIsLeftByItsLightAndGoesFromTheGroup() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val zone = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        // Before removal, the light holds only the zone's address.
        assertEquals(setOf(zone.zoneAddress.toInt()), device.groups)
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the zone's options button") { described(pager, "Zone options description: Desk")?.visibility == View.VISIBLE }
        described(pager, "Zone options description: Desk")!!.performClick()
        until("the zone's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sheet shows its first rows; the list scrolls to the rest.
        val rows = allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().first()
        // The option labelled Zone sensors title removes the zone after OK.
        until("the remove option") { rows.scrollBy(0, 40); clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone sensors title") != null }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone sensors title")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        // The light's group table empties, the row goes, and the stored zones of the group become
        // empty.
        until("the light out of the zone") { device.groups.isEmpty() }
        until("the zone's row gone") { !shows(pager, "Desk") }
        // loadGroupZones is given group.id, the inherited group's id value.
        assertEquals(emptyList<Zone>(), runBlocking { sdk.loadGroupZones(group.id) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZonesGreenPowerDevicesRemovedFromItsOptionsAreErasedFromItsLightAndForgotten() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val zone = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        val switches = talsaNia.internalPipe.switches()
        // A switch is stored in the zone with source id 0x4321, and the same id is put into the
        // light's Green Power table below.
        switches.addToZone(zone.id.value, Switch2(type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        device.zgpDevices += 0x4321
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the zone's options button") { described(pager, "Zone options description: Desk")?.visibility == View.VISIBLE }
        described(pager, "Zone options description: Desk")!!.performClick()
        until("the zone's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rows = allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().first()
        // The option labelled Zone basic title removes the zone's Green Power devices after OK.
        until("the Green Power removal option") { rows.scrollBy(0, 40); clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone basic title") != null }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone basic title")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        until("the switch erased from the light") { device.zgpDevices.isEmpty() }
        until("the switch forgotten") { talsaNia.loadZoneById(zone.id.value).execute().switches.isEmpty() }
        // The zone itself stays, as the light still holds its address.
        assertEquals(setOf(zone.zoneAddress.toInt()), device.groups)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aGroupWhoseLightIsInAZoneIsSwitchedDimmedAndTakenDownByTheToolbarsDeleteItem() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        // Both lights get this network key. Its being null afterwards is how the reset is checked.
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        val shelf = secondLight().apply { networkKey = device.networkKey }
        listOf(device, shelf).forEach { it.siteCertificate = it.certificate } // claimed, as commissioning leaves them
        // Both lights are put in one zone, so the group's toggle and slider are exercised with
        // their lights in a zone.
        talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address), RevisionRef(ByteString(shelf.address)))).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)

        // The screen's own toggle (the lights page's rows hold toggles under the same id).
        (content.findViewById<View>(ViewIds.motionTitleText).parent as ViewGroup)
            .let { screen -> (0 until screen.childCount).map(screen::getChildAt).single { it.id == ViewIds.toggle } }.performClick()
        until("the light on") { device.on }
        content.findViewById<android.widget.SeekBar>(ViewIds.seekBar).progress = 40
        until("the light dimmed") { device.level in 1..253 }

        // The toolbar's delete item asks for OK. Confirming resets the lights, removes the stored
        // group and finishes the activity.
        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        until("the confirmation") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } == true }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        until("the screen closed") { host.isFinishing }
        // The reset sent through the connected light reaches the network's other light; both advertise unclaimed.
        assertTrue(listOf(device, shelf).all { it.networkKey == null && it.scanRecord()[22].toInt() == 1 })
        // Loading the deleted group fails.
        assertTrue(runCatching { talsaNia.loadGroupById(groupId).execute() }.isFailure)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aGroupDeletedByTheToolbarWhileALightIsOutsideItsNetworkStaysAndTheResetErrorIsShown() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        // Heard right after the desk light, so among the half of the lights the app checks: the group's reset misses it.
        val lamp = ble.light("C4:AC:59:00:00:03", "Lamp", typeId = 0x000A).also { ble.install(); inGroup(groupId, it, 0x0003); it.networkKey = "FFEEDDCCBBAA99887766554433221100" }
        // The shelf shares the desk light's key, while the lamp above holds another one.
        val shelf = secondLight().apply { networkKey = device.networkKey }
        listOf(device, lamp, shelf).forEach { it.siteCertificate = it.certificate } // claimed, as commissioning leaves them
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        until("the confirmation") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } == true }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        until("the reset error") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, "Got it") != null } == true }
        // The shelf was reset, the lamp's advertisement keeps 0 at the byte where the reset lights
        // above showed 1, and the activity stays open behind the error.
        assertTrue(shelf.networkKey == null && lamp.scanRecord()[22].toInt() == 0 && !host.isFinishing)
        // The failed reset leaves the stored group with all three of its lights.
        assertEquals(3, talsaNia.loadGroupById(groupId).execute().totalLights.size)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLightRemovedFromItsOptionsIsResetAndLeavesTheGroup() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        val shelf = secondLight().apply { networkKey = device.networkKey }
        val controller = dashboardHost()
        val content = showDetails(controller.get())
        val pager = content.findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the light's options") { described(pager, "Device options description: Desk light") != null }

        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        until("the remove option") { rows.scrollBy(0, 40); clickable(sheet, "Light remove title") != null }
        // The option labelled Light remove title resets the light, and Remove confirms.
        clickable(sheet, "Light remove title")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Remove") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Remove")!!.performClick()

        until("the light reset") { device.networkKey == null }
        // The list is rebuilt without the desk light, while the shelf light stays.
        until("the light's row gone") { !shows(pager, "Desk light") && shows(pager, "Shelf light") }
        assertEquals(listOf(ByteString(shelf.address)), talsaNia.loadGroupById(groupId).execute().totalLights.map { it.macAddress })
        // Only the removed light is reset, and the shelf keeps its key.
        assertTrue(shelf.networkKey != null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLightRemovedFromItsZoneByItsOptionsLeavesTheZoneAndStaysInTheGroup() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val zone = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        assertEquals(setOf(zone.zoneAddress.toInt()), device.groups)
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the zone's row") { clickable(pager, "Desk") != null }
        clickable(pager, "Desk")!!.performClick()
        until("the light's options") { described(pager, "Device options description: Desk light") != null }
        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        until("the remove option") { rows.scrollBy(0, 40); clickable(sheet, "Device unassigned title") != null }
        // The option labelled Device unassigned title opens a second list, where Light update
        // title takes the light out of its zone.
        clickable(sheet, "Device unassigned title")!!.performClick()
        until("the remove options") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Light update title") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Light update title")!!.performClick()

        until("the light out of the zone") { device.groups.isEmpty() }
        // A zone left with no light disappears from the page.
        until("the emptied zone's row gone") { !shows(pager, "Desk") }
        // The light stays among the group's own lights.
        assertEquals(listOf(address), talsaNia.loadGroupById(groupId).execute().lights.map { it.macAddress })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLightRemovedFromItsDaylightAreaByItsOptionsLeavesItsAddressAndTheEmptiedAreaGoes() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        // The daylight area is built around a multisensor of the group. Creating it with the light
        // puts the area's address in the light's groups.
        val area = runBlocking { DefaultSolnoTixManagementUseCase(sdk).createInGroup(groupId, "Window side", multisensorInGroup().id, listOf(RevisionRef(address))) }
        assertEquals(setOf(area.areaAddress.toInt()), device.groups)
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the light's options") { described(pager, "Device options description: Desk light") != null }
        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        until("the remove option") { rows.scrollBy(0, 40); clickable(sheet, "Device unassigned title") != null }
        clickable(sheet, "Device unassigned title")!!.performClick()
        until("the remove options") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Light add title") != null } }
        // From the same second list, Light add title takes the light out of its area, after Remove
        // confirms.
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Light add title")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Remove") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Remove")!!.performClick()

        until("the light out of the area") { device.groups.isEmpty() }
        // An area left with no light is deleted from the group.
        until("the emptied area gone") { talsaNia.loadGroupById(groupId).execute().daylightAreas.isEmpty() }
        assertEquals(listOf(address), talsaNia.loadGroupById(groupId).execute().lights.map { it.macAddress })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZonesOnlyLightMovedByItsOptionsJoinsTheOtherZoneOverBleAndItsOldZoneGoes() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        val desk = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        val shelves = talsaNia.createZoneLights(groupId, "Shelves", listOf(RevisionRef(ByteString(shelf.address)))).execute()
        assertEquals(setOf(desk.zoneAddress.toInt()), device.groups)
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the zone's row") { clickable(pager, "Desk") != null }
        clickable(pager, "Desk")!!.performClick()
        until("the light's options") { described(pager, "Device options description: Desk light") != null }
        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        until("the move option") { rows.scrollBy(0, 40); clickable(sheet, "Device assigned disabled title") != null }
        // The option labelled Device assigned disabled title lists the zones the light can move
        // to.
        clickable(sheet, "Device assigned disabled title")!!.performClick()
        until("the zones to move to") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Shelves") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Shelves")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        // The light leaves Desk's address and takes Shelves' address.
        until("the light in the other zone") { device.groups == setOf(shelves.zoneAddress.toInt()) }
        until("the old zone's row gone") { !shows(pager, "Desk") }
        // The assertion fixes the order, desk light before shelf light.
        assertEquals(listOf(address, ByteString(shelf.address)), talsaNia.loadZoneById(shelves.id.value).execute().lights.map { it.macAddress })
        // Desk, left empty, is deleted, leaving only Shelves in the group.
        assertEquals(listOf(shelves.id), talsaNia.loadGroupById(groupId).execute().zones.map { it.id })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLightMovedByItsOptionsIntoADaylightAreaJoinsItsAddress() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        val area = runBlocking { DefaultSolnoTixManagementUseCase(sdk).createInGroup(groupId, "Window side", multisensorInGroup().id, listOf(RevisionRef(ByteString(shelf.address)))) }
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the light's options") { described(pager, "Device options description: Desk light") != null }
        described(pager, "Device options description: Desk light")!!.performClick()
        until("the light's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        // Here the option's text only starts with Device assigned. A clickable parent also
        // contains that text and comes earlier in depth-first order, so last takes the inner view.
        until("the move option") { rows.scrollBy(0, 40); allViews(sheet).any { it.hasOnClickListeners() && allViews(it).any { v -> (v as? TextView)?.text?.startsWith("Device assigned") == true } } }
        allViews(sheet).last { it.hasOnClickListeners() && allViews(it).any { v -> (v as? TextView)?.text?.startsWith("Device assigned") == true } }.performClick()
        until("the areas to move to") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Window side") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Window side")!!.performClick()

        // The light takes the area's address and no other.
        until("the light in the area") { device.groups == setOf(area.areaAddress.toInt()) }
        until("the area holding both lights") { talsaNia.loadGroupById(groupId).execute().daylightAreas.single().lights.map { it.macAddress }.toSet() == setOf(address, ByteString(shelf.address)) }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aDaylightAreasRowListsItsLightAndItsOptionsEditTheAreaAndRemoveIt() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val area = runBlocking { DefaultSolnoTixManagementUseCase(sdk).createInGroup(groupId, "Window side", multisensorInGroup().id, listOf(RevisionRef(address))) }
        val controller = dashboardHost()
        val host = controller.get()
        val pager = showDetails(host).findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the area's row with its light") { shows(pager, "Window side") && shows(pager, "Desk light") }
        fun choose(option: String) {
            val before = ShadowDialog.getLatestDialog()
            // No wait before the click: the area's row was already awaited above.
            described(pager, "Solno tix options description: Window side")!!.performClick()
            until("the area's options") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true && clickable(it.window!!.decorView, option) != null } }
            clickable(ShadowDialog.getLatestDialog().window!!.decorView, option)!!.performClick()
        }

        // The option labelled Inactive option label opens the area's edit screen for the area's
        // id.
        choose("Inactive option label")
        var opened: Intent? = null
        until("the area's edit screen") { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals(EditSolnoTixActivityArgs(area.id.value), EditSolnoTixActivityArgs.fromBundle(opened!!.extras!!))
        // The option labelled Active option label removes the area after OK.
        choose("Active option label")
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "OK") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()

        until("the light out of the area") { device.groups.isEmpty() }
        // The light stays listed after the area's row goes.
        until("the area's row gone") { !shows(pager, "Window side") && shows(pager, "Desk light") }
        assertTrue(talsaNia.loadGroupById(groupId).execute().daylightAreas.isEmpty())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theLightsPageShowsABannerWhenTheGroupsLightsFirmwareRangesDiffer() {
        val shelf = secondLight()
        val lights = talsaNia.internalPipe.provideLightZoneApi()
        // The second light's IA Ready version is set to 1.0 so that it differs from the other
        // light's, which is what the banner reports.
        lights.update(lights.findByAddress(ByteString(shelf.address)).execute().copy(iaReadyVersion = com.rensabex.talsania.core.Version.parse("1.0"))).execute()
        val controller = dashboardHost()
        val pager = showDetails(controller.get()).findViewById<View>(ViewIds.pager)
        until("the unzoned row on the lights page") { clickable(pager, "Unzoned name") != null }
        assertTrue(shows(pager, "Group incompatible firmware versions"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aZonesOptionsOnTheSensorsPageOfferOnlyTheSensorsPagesOptions() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val zone = talsaNia.createZoneLights(groupId, "Desk", listOf(RevisionRef(address))).execute()
        val sensors = talsaNia.internalPipe.sensors()
        sensors.addToZone(zone.id.value, Sensor(type = sensors.addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)))).execute()
        multisensorInGroup() // the group's own sensor, which brings the sensors page
        val controller = dashboardHost()
        val content = showDetails(controller.get())
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        until("the sensors page") { tabs.tabCount > 1 && tabs.getTabAt(1)!!.text == "Sensors" }
        tabs.getTabAt(1)!!.select()
        // The lights page, built first, holds the zone's row too.
        fun optionsButton() = allViews(pager).lastOrNull { it.contentDescription == "Zone options description: Desk" && it.visibility == View.VISIBLE }
        // Two such buttons, one on each page, show that the sensors page is built.
        until("the zone's row on the sensors page") { allViews(pager).count { it.contentDescription == "Zone options description: Desk" } == 2 && optionsButton() != null }
        optionsButton()!!.performClick()
        until("the zone's options") { ShadowDialog.getLatestDialog()?.isShowing == true && clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Zone basic title") != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Identify and the Green Power devices' removal; no test mode or removal of the zone.
        assertTrue(clickable(sheet, "Zone switches title") != null)
        assertEquals(2, allViews(sheet).filterIsInstance<RecyclerView>().first().adapter!!.itemCount)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aSwitchsRowOpensItsScenes() {
        val switches = talsaNia.internalPipe.switches()
        val switch = switches.addToGroup(groupId, Switch2(type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        // With no sensors, the switches page takes index 1.
        until("the switches page") { tabs.tabCount > 1 && tabs.getTabAt(1)!!.text == "Switches" }
        until("the unzoned row") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        tabs.getTabAt(1)!!.select()
        until("the switch's row") { clickable(pager, "Jung Dimmer LS 990") != null }

        clickable(pager, "Jung Dimmer LS 990")!!.performClick()
        var opened: Intent? = null
        until("the switch's scenes") { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals(SceneFlowActivity::class.java.name, opened!!.component!!.className)
        // SceneFlowActivityArgs carries the switch's id, and the group's id in LocalIdValue's
        // string form.
        assertEquals(SceneFlowActivityArgs(switch.id, groupId = LocalIdValue(groupId).toString()), SceneFlowActivityArgs.fromBundle(opened!!.extras!!))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aSwitchsOptionsRemoveItFromTheLightAndTheGroup() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val switches = talsaNia.internalPipe.switches()
        switches.addToGroup(groupId, Switch2(type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        // The switch's source id is put in the light's Green Power table, so the removal has an
        // entry to erase.
        device.zgpDevices += 0x4321
        val controller = dashboardHost()
        val content = showDetails(controller.get())
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        fun switchesTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == "Switches" }
        until("the unzoned row") { clickable(pager, "Unzoned name") != null }
        clickable(pager, "Unzoned name")!!.performClick()
        until("the switches page") { switchesTab() != null }
        switchesTab()!!.select()
        until("the switch's options button") { described(pager, "Switch more actions description: Jung Dimmer LS 990")?.visibility == View.VISIBLE }
        described(pager, "Switch more actions description: Jung Dimmer LS 990")!!.performClick()
        until("the switch's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        until("the remove option") { clickable(sheet, "Remove") != null }
        clickable(sheet, "Remove")!!.performClick()
        until("the removal's warning") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Continue") != null } }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")!!.performClick()

        // With the group's only switch gone, the switches page goes too.
        until("the switch erased from the light") { device.zgpDevices.isEmpty() }
        until("the switches page gone") { switchesTab() == null }
        assertTrue(talsaNia.loadGroupById(groupId).execute().totalSwitches.isEmpty())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theGroupsResetOptionGivesItsLightTheDefaultScenesAgain() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val switches = talsaNia.internalPipe.switches()
        switches.addToGroup(groupId, Switch2(type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        val controller = dashboardHost()
        val content = showDetails(controller.get())

        content.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.groupOptions, 0)
        until("the group's options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = allViews(sheet).filterIsInstance<RecyclerView>().first()
        // The option labelled Group option rename resets the group, after Confirm.
        until("the reset option") { rows.scrollBy(0, 40); clickable(sheet, "Group option rename") != null }
        clickable(sheet, "Group option rename")!!.performClick()
        until("the confirmation") { ShadowDialog.getLatestDialog().let { it.isShowing && clickable(it.window!!.decorView, "Confirm") != null } }
        // The light has no scenes before confirming, so the four found afterwards come from the
        // reset.
        assertTrue(device.scenes.isEmpty())
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")!!.performClick()

        until("the default scenes in the light") { device.scenes.size == 4 }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aGatewaysOptionsOpenTheGroupsGatewayBatchUpdateAndTheGatewaysRemoval() {
        val gateways = talsaNia.internalPipe.gateways()
        val type = gateways.addType(GatewayType(0, "Network gateway", "TalsaNia", "Gateway")).execute()
        // The gateway is stored in the group with short address 0002 and the type added just
        // before, so the Gateways tab appears.
        gateways.addToGroup(groupId, Gateway(macAddress = ByteString(gateway.address), shortAddress = MacAddress("0002"), name = gateway.name, type = type)).execute()
        val controller = dashboardHost()
        val host = controller.get()
        val content = showDetails(host, inGraph = true)
        val pager = content.findViewById<View>(ViewIds.pager)
        val tabs = content.findViewById<TabLayout>(ViewIds.tabLayout)
        fun gatewaysTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == "Gateways" }
        until("the gateways page") { gatewaysTab() != null }
        gatewaysTab()!!.select()

        // Reopens the gateway's options, chooses [option] and returns the activity that option
        // starts.
        fun opened(option: String): Intent {
            until("the gateway's options button") { described(pager, "Gateway options description") != null }
            described(pager, "Gateway options description")!!.performClick()
            until("the gateway's options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            until(option) { clickable(sheet, option) != null }
            clickable(sheet, option)!!.performClick()
            var opened: Intent? = null
            until("the screen of $option") { opened = shadowOf(host).nextStartedActivity; opened != null }
            return opened!!
        }
        val update = opened("Update gateways")
        assertEquals(GatewayBatchLocalFwUpdateActivity::class.java.name, update.component!!.className)
        // The batch update gets the group id as a long extra.
        assertEquals(groupId, update.extras!!.getLong("groupId"))
        val removal = opened("Remove")
        assertEquals(RemoveGatewayActivity::class.java.name, removal.component!!.className)
        // The removal screen gets the gateway's name.
        assertEquals(gateway.name, removal.extras!!.getString("gatewayName"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
