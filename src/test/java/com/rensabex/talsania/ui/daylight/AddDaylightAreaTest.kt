package com.rensabex.talsania.ui.daylight

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.model3.Sensor
import app.ui.addsensor.AddSensorActivityArgs
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.databinding.FragmentAddSolnoTixDevicesBinding
import com.rensabex.talsania.databinding.FragmentAddSolnoTixInfoBinding
import com.rensabex.talsania.databinding.FragmentSensorAddedBinding
import com.rensabex.talsania.ui.daylight.info.AddSolnoTixInfoFragment
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesFragment
import com.rensabex.talsania.ui.daylight.setup.SolnoTixFormState
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragmentDirections
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment
import app.model3.MacAddress
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.databinding.FragmentDaylightCalibrationBinding
import com.rensabex.talsania.databinding.FragmentSolnoTixAddedBinding
import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationActivity
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedFragment
import com.rensabex.talsania.core.data.SolnoTix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * Adding a daylight area from the sensor-added screen, as the app starts it for a multisensor in the
 * group that holds the BLE stand-in's light: the flow asks the area's name, then lists the lights
 * free for it where the sensor stands; the area submitted is made in the group over BLE, and the
 * area-added screen's calibrate action calibrates it against the stand-in multisensor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AddDaylightAreaTest : LightInAGroupOnStandIns() {

    /** A multisensor stored in the group as the SDK stores a paired one. */
    private val sensor: Sensor = multisensorInGroup()

    /**
     * The stand-in light is in the group's network at the short address the store holds for it,
     * and paired with the multisensor, on which 40 lx of daylight fall; it calibrates at once.
     */
    init {
        System.setProperty("talsania.calibration.seconds", "1")
        device.shortAddress = 0x0001
        device.zgpDevices += sensor.sourceId
        ble.multisensor(sensor.sourceId).daylight = 40
    }

    /** The flow opened from the sensor-added screen, the area named and its free light submitted. */
    private fun areaSubmitted(): AddSolnoTixActivity {
        val adding = AppStart.start(Intent(app, AddSensorActivity::class.java).putExtras(AddSensorActivityArgs(AddSensorArgs(group.groupId)).toBundle())) as FragmentActivity
        (adding.supportFragmentManager.fragments.single() as NavHostFragment).navController
            .navigate(R.id.sensorAddedFragment, AddSensorFragmentDirections.toSensorAdded(sensor.id).arguments)
        val added = FragmentSensorAddedBinding.bind(AppStart.shown<SensorAddedFragment>(adding).requireView())
        until("the daylight-area choice") { added.addSolnoTixBtn.visibility == View.VISIBLE }
        added.addSolnoTixBtn.performClick()

        val flow = AppStart.follow(atLeast = 1).single() as AddSolnoTixActivity
        val info = FragmentAddSolnoTixInfoBinding.bind(AppStart.shown<AddSolnoTixInfoFragment>(flow).requireView())
        info.inputSolnoTixName.setText("  Window side ")
        info.btnSubmit.performClick()

        val devices = AppStart.shown<AddSolnoTixDevicesFragment>(flow)
        val form = devices.viewModel.stateLiveData
        until("the free lights") { (form.value?.data as SolnoTixFormState?)?.lights?.value?.isNotEmpty() == true }
        val state = form.value!!.data as SolnoTixFormState
        assertEquals("Window side", state.name.value)
        assertEquals(listOf(device.name), state.lights.value.map { it.item.name })
        val submit = FragmentAddSolnoTixDevicesBinding.bind(devices.requireView()).btnSubmit
        val list = devices.requireView().findViewById<RecyclerView>(R.id.list)
        until("the light's row") { list.getChildAt(0) != null }
        list.getChildAt(0).findViewById<CompoundButton>(R.id.viewSlotUpU0).performClick()
        until("the light chosen") { submit.isEnabled }
        submit.performClick()
        return flow
    }

    /** The area-added screen, once the area submitted in [flow] is made over BLE. */
    private fun areaAdded(flow: AddSolnoTixActivity): FragmentSolnoTixAddedBinding {
        until("the area made", limit = 180_000) { AppStart.fragments(flow.supportFragmentManager.fragments).lastOrNull { it.isResumed } is SolnoTixAddedFragment }
        return FragmentSolnoTixAddedBinding.bind(AppStart.shown<SolnoTixAddedFragment>(flow).requireView())
    }

    /**
     * Calibrated from the area-added screen [made]: the light holds the multisensor's reading, 410 lx
     * (the 40 lx of daylight and the light at the 30 % the routine sets), as does the store.
     */
    private fun calibratedFrom(made: FragmentSolnoTixAddedBinding, flow: AddSolnoTixActivity) {
        made.calibrateButton.performClick()
        val calibration = AppStart.follow(atLeast = 1).single() as DaylightCalibrationActivity
        val screen = FragmentDaylightCalibrationBinding.bind(AppStart.shown<DaylightCalibrationFragment>(calibration).requireView())
        until("the calibration's result") { screen.sectionTwo.root.visibility == View.VISIBLE }
        assertEquals("219A01", device.daylightAttributes["1100"])
        assertEquals(410, talsaNia.internalPipe.provideLightZoneApi().findByAddress(address).execute().calibratedPoint)
        assertTrue(flow.isFinishing)
    }

    @Test
    fun theAreaMadeFromTheSensorAddedScreenIsStoredJoinedByItsLightAndCalibratedAgainstTheSensor() {
        val flow = areaSubmitted()
        // Made over BLE: the light joins the area's address and takes its filters, then daylight sensing.
        val made = areaAdded(flow)
        val area = talsaNia.internalPipe.daylightAreas().findByLightAddress(MacAddress(address.bytes)).execute()
        assertEquals("Window side", area.name)
        assertEquals(listOf(sensor.id), area.sensors.map { it.id })
        assertEquals(listOf(address), area.lights.map { it.macAddress })
        assertEquals(listOf(area.id), talsaNia.internalPipe.groups().byId(group.groupId).execute().daylightAreas.map { it.id })
        // The light joined the area's address (a ZigBee group of the group's network).
        assertEquals(setOf(area.areaAddress.toInt()), device.groups)
        // Its ZGP filters, cleared and written again: the sensor's illuminance reports (its source id
        // 0x1234, little-endian), then any device's occupancy reports and switch commands.
        assertEquals(listOf("34120000020004A200", "FFFFFFFF0106040000", "FFFFFFFF01FFFF0000"), device.zgpFilters)
        calibratedFrom(made, flow)
    }

    @Test
    fun backWhileTheAreaAddedScreenOpensDrawsTheLightsStepAgainWhoseListFollowsItsLights() {
        val flow = areaSubmitted()
        var pressed = false
        // Back as the area-added screen resumes, while its opening transition runs: the lights step's old view is put back.
        flow.supportFragmentManager.fragments.single().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is SolnoTixAddedFragment && !pressed) { pressed = true; flow.onBackPressedDispatcher.onBackPressed() }
            }
        }, false)
        until("the area made", limit = 180_000) { pressed }
        val list = AppStart.shown<AddSolnoTixDevicesFragment>(flow).requireView().findViewById<RecyclerView>(R.id.list)
        until("the light's row drawn again") { list.isShown && list.getChildAt(0) != null }
        // Unchecked, the light is listed no more: it is in the area now.
        list.getChildAt(0).findViewById<CompoundButton>(R.id.viewSlotUpU0).performClick()
        until("the list emptied") { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun theAreaAddedScreenCalibratesAgainstTheSensorOfTheAreaItWasOpenedFor() {
        // An area the group already holds takes the first area id: the new area's id is not its sensor's.
        talsaNia.internalPipe.daylightAreas().addToGroup(group.groupId, SolnoTix(name = "Door side", areaAddress = 0x0101)).execute()
        val flow = areaSubmitted()
        val made = areaAdded(flow)
        val area = talsaNia.internalPipe.daylightAreas().findByLightAddress(MacAddress(address.bytes)).execute()
        assertNotEquals(sensor.id, area.id.value)
        calibratedFrom(made, flow)
    }
}
