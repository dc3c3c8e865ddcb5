package com.rensabex.talsania.ui.deviceadd

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsFragment
import databinding.FragmentSensorDetailsBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * A Green Power sensor of the group taken out again from its details, over the app's own SDK and
 * the BLE stand-in's light.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class SensorPairingTest : LightInAGroupOnStandIns() {

    init {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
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
}
