package com.rensabex.talsania.ui.calibration

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.model3.MacAddress
import app.model3.Sensor
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.databinding.FragmentDaylightCalibrationBinding
import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationActivity
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsFragment
import databinding.FragmentSensorDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The daylight calibration as a sensor's details start it for the sensor's daylight area in the
 * group holding the BLE stand-in's light: it names the group it calibrates, calibrates the area's
 * light against the stand-in multisensor's reading over BLE, shows the result for it, and closes
 * with the result once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class DaylightCalibrationTest : LightInAGroupOnStandIns() {

    /**
     * A multisensor of the group, in a daylight area of the group with the group's light, stored as
     * the SDK stores them; the stand-in light (network address 0001, as stored) is paired with it,
     * and 40 lx of daylight fall on it. The stand-in light calibrates at once.
     */
    private val sensor: Sensor = run {
        System.setProperty("talsania.calibration.seconds", "1")
        val sensor = multisensorInGroup()
        val area = talsaNia.internalPipe.daylightAreas().addToGroup(group.groupId, SolnoTix(name = "Window side", areaAddress = 0x0101)).execute()
        talsaNia.internalPipe.daylightAreas().attachSensor(area.id.value, sensor.id).execute()
        talsaNia.internalPipe.daylightAreas().attachLight(area.id.value, MacAddress(address.bytes)).execute()
        device.shortAddress = 0x0001
        device.zgpDevices += sensor.sourceId
        sensor
    }

    init {
        ble.multisensor(sensor.sourceId).daylight = 40
    }

    @Test
    fun theSensorsCalibrateActionCalibratesItsAreaAgainstTheMultisensorAndReturnsTheResult() {
        val details = AppStart.start(SensorDetailsActivity.createIntent(app, sensor.id)) as SensorDetailsActivity
        val actions = FragmentSensorDetailsBinding.bind(AppStart.shown<SensorDetailsFragment>(details).requireView())
        until("the daylight area's actions") { actions.actionItemCalibrate.visibility == View.VISIBLE }
        actions.actionItemCalibrate.performClick()

        val calibration = AppStart.follow(atLeast = 1).single() as DaylightCalibrationActivity
        val screen = FragmentDaylightCalibrationBinding.bind(AppStart.shown<DaylightCalibrationFragment>(calibration).requireView())
        until("the calibration's result") { screen.sectionTwo.root.visibility == View.VISIBLE }
        assertEquals("Hall", screen.toolbar.subtitle)
        assertEquals("Daylight calibration result: Hall", screen.sectionTwo.descriptionText.text.toString())

        // The area's light calibrated with the multisensor's reading, 410 lx: the 40 lx of daylight
        // and the light at level 188 (the 30 % the routine sets while calibrating); the store keeps
        // it as the light's calibrated point, and the eco-on level (100 %, none configured) is written.
        assertEquals("219A01", device.daylightAttributes["1100"])
        assertEquals(410, talsaNia.internalPipe.provideLightZoneApi().findByAddress(address).execute().calibratedPoint)
        assertEquals("2064", device.daylightAttributes["1000"])

        screen.sectionTwo.actionButton.performClick()
        until("the screen closed") { calibration.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(calibration).resultCode)
        assertTrue(screen.sectionOne.root.visibility == View.GONE)
    }

    /** The area removed from the sensor's details is forgotten, and its name and actions go from the details. */
    @Test
    fun theSensorsAreaRemovedFromItsDetailsLeavesNoNameThere() {
        val details = AppStart.start(SensorDetailsActivity.createIntent(app, sensor.id)) as SensorDetailsActivity
        val screen = FragmentSensorDetailsBinding.bind(AppStart.shown<SensorDetailsFragment>(details).requireView())
        until("the daylight area's name and actions") { screen.solnoTixNameView.isShown && screen.actionItemDismiss.isShown }
        screen.actionItemDismiss.performClick()
        until("the removal's question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        until("the area forgotten") { talsaNia.internalPipe.groups().byId(group.groupId).execute().daylightAreas.isEmpty() }
        until("its name gone from the details") { !screen.solnoTixNameView.isShown }
        assertEquals(false, screen.actionItemCalibrate.isShown)
        assertEquals(true, screen.actionItemAddSolnoTix.isShown)
    }
}
