package com.rensabex.talsania.ui.zone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import addzone.ZoneArgs
import com.rensabex.talsania.R
import app.model3.ByteString
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.databinding.FragmentZoneCreateBinding
import com.rensabex.talsania.databinding.FragmentZoneLightsSelectionBinding
import com.rensabex.talsania.ui.zone.create.AddZoneActivity
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoFragment
import com.rensabex.talsania.ui.zone.create.setup.ZoneCreateSetupState
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The add-zone screen as ZoneNavigator opens it for a group holding two BLE stand-in lights: the
 * zone's name, then its lights; the zone is made of both in the group over BLE and handed back. A tap on a
 * light's row identifies it, and a second tap stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AddZoneScreenTest : LightInAGroupOnStandIns() {

    @Test
    fun theNamedZoneIsMadeOfTheTwoChosenLightsAndHandedBack() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        val screen = AppStart.start(Intent(app, AddZoneActivity::class.java).putExtras(ZoneArgs(group.groupId).toBundle())) as AddZoneActivity
        val info = FragmentZoneCreateBinding.bind(AppStart.shown<CreateZoneInfoFragment>(screen).requireView())
        info.inputZoneName.setText("  Desk ")
        info.title.performClick()

        val lights = AppStart.shown<ZoneSetupFragment>(screen)
        until("the group's lights") {
            (lights.viewModel.stateLiveData.value?.data as ZoneCreateSetupState?)?.lights?.value?.size == 2
        }
        assertEquals("Desk", (lights.viewModel.stateLiveData.value!!.data as ZoneCreateSetupState).name.value)
        // The list's first box checks all its lights.
        lights.requireView().findViewById<CheckBox>(R.id.checkBox).performClick()
        val selection = FragmentZoneLightsSelectionBinding.bind(lights.requireView())
        until("the lights checked") { selection.btnSubmit.isEnabled }
        selection.btnSubmit.performClick()

        until("the zone made") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val zone = runBlocking { sdk.loadGroupZones(group.id) }.single()
        assertEquals(zone.id.value, shadowOf(screen).resultIntent.getLongExtra("zone_id", -1))
        assertEquals("Desk", zone.name)
        assertEquals(setOf(address, ByteString(shelf.address)), zone.lights.map { it.macAddress }.toSet())
        // Both lights joined the zone's address (a ZigBee group).
        assertEquals(setOf(zone.zoneAddress.toInt()), device.groups)
        assertEquals(setOf(zone.zoneAddress.toInt()), shelf.groups)
    }

    @Test
    fun aLightsRowTappedIdentifiesItAndTappedAgainStopsIt() {
        device.shortAddress = 0x0001
        secondLight()
        val screen = AppStart.start(Intent(app, AddZoneActivity::class.java).putExtras(ZoneArgs(group.groupId).toBundle())) as AddZoneActivity
        val info = FragmentZoneCreateBinding.bind(AppStart.shown<CreateZoneInfoFragment>(screen).requireView())
        info.inputZoneName.setText("Desk")
        info.title.performClick()

        val lights = AppStart.shown<ZoneSetupFragment>(screen)
        fun shown() = (lights.viewModel.stateLiveData.value?.data as ZoneCreateSetupState?)?.lights?.value
        until("the group's lights") { shown()?.size == 2 }
        fun selected() = shown()!!.single { it.item.macAddress.value == address }.isSelected
        fun row() = ArrayList<View>().also {
            lights.requireView().findViewsWithText(it, app.getString(R.string.item_list_description, "Desk light"), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single()

        row().performClick()
        until("the desk light identifying") { selected() && device.identifying }
        // The second tap stops it: once the row shows it selected no more, the light identifies no more.
        row().performClick()
        until("the desk light unselected") { !selected() }
        assertFalse(device.identifying)
    }
}
