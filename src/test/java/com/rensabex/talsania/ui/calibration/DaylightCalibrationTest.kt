package com.rensabex.talsania.ui.calibration

import android.app.Activity
import android.view.View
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
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The daylight calibration as a sensor's details start it for the sensor's daylight area in the
 * group holding the BLE stand-in's light: it names the group it calibrates, shows the result for
 * it, and closes with the result once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class DaylightCalibrationTest : LightInAGroupOnStandIns() {

    /** A multisensor of the group, in a daylight area of the group, stored as the SDK stores them. */
    private val sensor: Sensor = run {
        val sensor = multisensorInGroup()
        val area = talsaNia.internalPipe.daylightAreas().addToGroup(group.groupId, SolnoTix(name = "Window side", areaAddress = 0x0101)).execute()
        talsaNia.internalPipe.daylightAreas().attachSensor(area.id.value, sensor.id).execute()
        sensor
    }

    @Test
    fun theSensorsCalibrateActionCalibratesItsGroupAndReturnsTheResult() {
        val details = AppStart.start(SensorDetailsActivity.createIntent(app, sensor.id)) as SensorDetailsActivity
        val actions = FragmentSensorDetailsBinding.bind(AppStart.shown<SensorDetailsFragment>(details).requireView())
        until("the daylight area's actions") { actions.actionItemCalibrate.visibility == View.VISIBLE }
        actions.actionItemCalibrate.performClick()

        val calibration = AppStart.follow(atLeast = 1).single() as DaylightCalibrationActivity
        val screen = FragmentDaylightCalibrationBinding.bind(AppStart.shown<DaylightCalibrationFragment>(calibration).requireView())
        until("the calibration's result") { screen.sectionTwo.root.visibility == View.VISIBLE }
        assertEquals("Hall", screen.toolbar.subtitle)
        assertEquals("Daylight calibration result: Hall", screen.sectionTwo.descriptionText.text.toString())

        screen.sectionTwo.actionButton.performClick()
        until("the screen closed") { calibration.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(calibration).resultCode)
        assertTrue(screen.sectionOne.root.visibility == View.GONE)
    }
}
