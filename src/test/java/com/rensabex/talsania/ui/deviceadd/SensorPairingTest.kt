package com.rensabex.talsania.ui.deviceadd

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.resources.ViewIds
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.databinding.FragmentSensorAddedBinding
import com.rensabex.talsania.databinding.FragmentSensorDestinationSelectionBinding
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsFragment
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment
import databinding.FragmentSensorDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * A Green Power sensor paired with the group's light from the group's add-device card through the
 * add-sensor screens, and a sensor taken out again from its details, over the app's own SDK and the
 * BLE stand-in's light.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class, qualifiers = "w320dp-h2400dp")
class SensorPairingTest : LightInAGroupOnStandIns() {

    init {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
    }

    /** The shown view under [root] that [matches]. */
    private fun find(root: View, matches: (View) -> Boolean): View? = when {
        root.isShown && matches(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), matches) }
        else -> null
    }

    @Test
    fun aMultisensorHeldInCommissioningIsPairedWithTheGroupsLightFromTheAddDeviceCard() {
        // the sound the add step plays once the sensor is heard
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val held = ble.gpSensor(0x0051A7C5)
        // The group's details in the dashboard's activity, whose view model the graph's screens share.
        val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = dashboard.get()
        ViewModelProvider(host, viewModelFactory {
            initializer {
                DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused())
            }
        }).get(DashboardViewModel::class.java)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GroupDetailsFragment().apply { arguments = bundleOf("groupId" to group.groupId) }).commitNow()
        val details = host.findViewById<View>(android.R.id.content)
        until("the group's pages") { details.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.pager)?.adapter != null }

        // The add button opens the add-device card, whose sensor button opens the add-sensor screens for the group.
        details.findViewById<View>(ViewIds.overlay).performClick()
        until("the add-device card") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bottomPanel).performClick()
        val adding = AppStart.start(shadowOf(host).nextStartedActivityForResult.intent) as FragmentActivity

        // The sensor types of the catalogue for the group's light, as the app loads them; the multisensor picked.
        val types = AppStart.shown<MideTorFragment>(adding).requireView()
        val multisensor = app.getString(R.string.sensorContentDescription, "TalsaNia Multisensor")
        until("the sensor types") { find(types) { it.contentDescription == multisensor } != null }
        find(types) { it.contentDescription == multisensor }!!.performClick()
        // the whole group as the destination
        FragmentSensorDestinationSelectionBinding.bind(AppStart.shown<SensorDestinationSelectionFragment>(adding).requireView()).titleView.performClick()

        // The group's light, in Green Power commissioning, forwards the sensor's frame and is paired with it.
        // (the pairing and the daylight sensing set after it can take tens of seconds on a loaded machine)
        until("the sensor paired with the light", 120_000) { held.sourceId in device.zgpDevices }
        until("the sensor added", 120_000) { AppStart.fragments(adding.supportFragmentManager.fragments).any { it is SensorAddedFragment && it.isResumed } }
        val added = FragmentSensorAddedBinding.bind(AppStart.shown<SensorAddedFragment>(adding).requireView())
        until("the daylight-area choice") { added.addSolnoTixBtn.visibility == View.VISIBLE }
        val stored = talsaNia.internalPipe.groups().byId(group.groupId).execute().sensors.single()
        assertEquals(held.sourceId, stored.sourceId)
        assertEquals("TalsaNia Multisensor" to SensorType.Type.MULTI, stored.type.name to stored.type.typeIdentification)
        // The light lets occupancy reports through: the group's first sensor.
        assertEquals(listOf("FFFFFFFF0106040000"), device.zgpFilters)
        dashboard.pause().stop().destroy()
    }

    @Test
    fun aSensorRemovedFromItsDetailsIsErasedFromTheLightAndForgotten() {
        val sensor = multisensorInGroup()
        device.zgpDevices += sensor.sourceId
        val details = AppStart.start(SensorDetailsActivity.createIntent(app, sensor.id)) as FragmentActivity
        val screen = FragmentSensorDetailsBinding.bind(AppStart.shown<SensorDetailsFragment>(details).requireView())
        until("the remove button") { screen.btnRemove.visibility == View.VISIBLE }
        screen.btnRemove.performClick()
        until("the removal's warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        until("the sensor erased from the light") { device.zgpDevices.isEmpty() }
        until("the sensor forgotten") { talsaNia.internalPipe.groups().byId(group.groupId).execute().totalSensors.isEmpty() }
    }

    @Test
    fun aScreenReaderReadsTheSensorsAreaAsTheGroupsName() {
        val sensor = multisensorInGroup()
        val details = AppStart.start(SensorDetailsActivity.createIntent(app, sensor.id)) as FragmentActivity
        val screen = FragmentSensorDetailsBinding.bind(AppStart.shown<SensorDetailsFragment>(details).requireView())
        val area = screen.occupancyAreaView.findViewById<android.widget.TextView>(R.id.itemValue)
        until("the sensor's group") { area.isShown && area.text.toString() == "Hall" }
        // A screen reader reads a view's description if it has one, else its text.
        val read = area.createAccessibilityNodeInfo()
        assertEquals("Hall", (read.contentDescription ?: read.text).toString())
    }
}
