package com.rensabex.talsania.ui.daylight

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import app.model3.RevisionRef
import com.rensabex.talsania.components.usecase.DefaultSolnoTixManagementUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * Adding a daylight area from the sensor-added screen, as the app starts it for a multisensor in the
 * group that holds the BLE stand-in's light: the flow asks the area's name, then lists the lights
 * free for it where the sensor stands; the area submitted is made in the group over BLE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AddDaylightAreaTest : LightInAGroupOnStandIns() {

    /** A multisensor stored in the group as the SDK stores a paired one. */
    private val sensor: Sensor = multisensorInGroup()

    @Test
    fun theSensorAddedScreensDaylightAreaAsksItsNameThenListsTheGroupsFreeLights() {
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
        assertEquals(View.VISIBLE, FragmentAddSolnoTixDevicesBinding.bind(devices.requireView()).btnSubmit.visibility)
    }

    @Test
    fun theAreaSubmittedIsStoredAndItsLightJoinsItsAddressAndLetsItsSensorThrough() {
        // The light is in the group's network at the short address the store holds for it.
        device.shortAddress = 0x0001
        // As the flow submits it for the sensor's group: the name, the sensor and the lights chosen.
        val made = runBlocking {
            DefaultSolnoTixManagementUseCase(sdk).createInGroup(group.groupId, "Window side", sensor.id, listOf(RevisionRef(address)))
        }

        val area = talsaNia.internalPipe.daylightAreas().findByLightAddress(MacAddress(address.bytes)).execute()
        assertEquals("Window side", area.name)
        assertEquals(listOf(sensor.id), area.sensors.map { it.id })
        assertEquals(listOf(address), area.lights.map { it.macAddress })
        assertEquals(listOf(area.id), talsaNia.internalPipe.groups().byId(group.groupId).execute().daylightAreas.map { it.id })
        // The light joined the area's address (a ZigBee group of the group's network).
        assertEquals(setOf(area.areaAddress.toInt()), device.groups)
        assertEquals(area, made)
        // Its ZGP filters, cleared and written again: the sensor's illuminance reports (its source id
        // 0x1234, little-endian), then any device's occupancy reports and switch commands.
        assertEquals(listOf("34120000020004A200", "FFFFFFFF0106040000", "FFFFFFFF01FFFF0000"), device.zgpFilters)
    }
}
