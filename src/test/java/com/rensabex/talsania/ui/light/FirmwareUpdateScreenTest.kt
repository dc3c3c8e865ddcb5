package com.rensabex.talsania.ui.light

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.model3.RevisionRef
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ext.updateLight
import com.rensabex.talsania.ui.light.details.LightDetailsActivity
import com.rensabex.talsania.ui.light.details.LightDetailsActivityArgs
import com.rensabex.talsania.ui.light.details.LightDetailsFragment
import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivity
import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivityArgs
import com.rensabex.talsania.ui.light.update.FirmwareUpdateFragment
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2.Action
import android.os.Looper
import app.resources.AppResourceIds
import com.rensabex.talsania.databinding.FragmentFirmwareUpdateBinding
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The light details' firmware row opens the firmware update for the light, injected through the
 * app's component: it offers the firmware the app ships for the light's 12NC (the OTA mapping),
 * and the firmware picked there is sent to the light over BLE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class FirmwareUpdateScreenTest : LightInAGroupOnStandIns() {

    @Test
    fun theLightDetailsOpenTheUpdateOfferingTheShippedFirmwareForTheLight() {
        // The stored version decides which shipped file is offered, so it is written and run here,
        // before any activity starts.
        updateLight(talsaNia.internalPipe.lights(), address) { it.copy(firmwareVersion = Version.parse("1.0.0")) }.execute()
        // The details activity gets the light's address, turned to text by
        // RevisionRef.toString_impl, in its generated args bundle.
        val details = AppStart.start(Intent(app, LightDetailsActivity::class.java)
            .putExtras(LightDetailsActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        // the firmware row's action (the project's row: the light's details name its project)
        val row = AppStart.shown<LightDetailsFragment>(details).requireView().findViewById<android.view.View>(com.rensabex.talsania.R.id.details_tertiary)
        // The row can be shown before its firmware action is, so the loop waits until both the row
        // and the labelled clickable inside it are shown; the forced click below relies on that
        // clickable being found.
        until("the firmware action") { row.isShown && standin.start.clickable(row, app.getString(AppResourceIds.checkFirmwareAction))?.isShown == true }
        standin.start.clickable(row, app.getString(AppResourceIds.checkFirmwareAction))!!.performClick()

        // single makes the test fail unless exactly one started activity is returned after the
        // click.
        val update = AppStart.follow(atLeast = 1).single() as FirmwareUpdateActivity
        val screen = AppStart.shown<FirmwareUpdateFragment>(update)
        var offered: Action.SelectFirmware? = null
        // The state is null or holds another action until the offer is computed, so each check
        // re-reads the live data and the safe casts yield null instead of throwing.
        until("the firmware choice") {
            offered = (screen.viewModel.stateLiveData.value?.data as FirmwareUpdateViewModel2?)?.state?.value as? Action.SelectFirmware
            offered != null
        }
        // A light below 2.0.0 takes the ZigBee OTA file, not the GBL one.
        assertEquals("firmware/2_1_0_7.zigbee", offered!!.firmware!!.assetFilePath)
        // The version is compared as text, so the offered firmware's version must print as 2.1.0.
        assertEquals("2.1.0", offered!!.firmware!!.version.toString())
    }

    @Test
    fun aLightFromTheGblMinimumVersionOnIsOfferedTheGblFile() {
        // 2.0.0 is itself the boundary: together with the first test this pins that a light
        // exactly at it gets the GBL file, not the ZigBee one.
        updateLight(talsaNia.internalPipe.lights(), address) { it.copy(firmwareVersion = Version.parse("2.0.0")) }.execute()
        // Here the update activity is started directly, without going through the details row.
        val update = AppStart.start(Intent(app, FirmwareUpdateActivity::class.java)
            .putExtras(FirmwareUpdateActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        val screen = AppStart.shown<FirmwareUpdateFragment>(update)
        var offered: Action.SelectFirmware? = null
        until("the firmware choice") {
            offered = (screen.viewModel.stateLiveData.value?.data as FirmwareUpdateViewModel2?)?.state?.value as? Action.SelectFirmware
            offered != null
        }
        assertEquals("firmware/2_1_0_7.gbl", offered!!.firmware!!.assetFilePath)
    }

    @Test
    fun theShippedFirmwareIsSentToTheLightWhichRunsItAndTheScreenShowsItsVersion() {
        updateLight(talsaNia.internalPipe.lights(), address) { it.copy(firmwareVersion = Version.parse("1.0.0")) }.execute()
        val update = AppStart.start(Intent(app, FirmwareUpdateActivity::class.java)
            .putExtras(FirmwareUpdateActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        val screen = AppStart.shown<FirmwareUpdateFragment>(update)
        val views = FragmentFirmwareUpdateBinding.bind(screen.requireView())
        // The embedded firmware button sits in the third included layout of the screen's binding;
        // the loop waits for it to be shown before clicking it.
        val offer = views.thirdInclude.btnEmbeddedFirmwareVersion
        until("the firmware offered") { offer.isShown }
        offer.performClick()

        var done: Action.NewFirmwareVersion? = null
        until("the update", limit = 180_000) { // the update pauses for the light between its steps
            done = (screen.viewModel.stateLiveData.value?.data as FirmwareUpdateViewModel2?)?.state?.value as? Action.NewFirmwareVersion
            done != null
        }
        assertEquals("2.1.0", device.firmware)
        assertEquals("2.1.0", done!!.newFirmwareVersion.toString())
        assertEquals("2.1.0", talsaNia.loadLightByAddress(address).execute().firmwareVersion.toString())
        // Pending main-thread work is run so the status text reflects the final state before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // A version that changed is shown as such (the screen's own status line).
        assertEquals(app.getString(AppResourceIds.firmwareRequiredStatus), views.firstInclude.statusText.text.toString())
    }

    @Test
    fun aLightOutOfReachStillShowsItsStoredDetails() {
        // With BLE shut down nothing can connect, so the title can only come from the stored
        // light.
        ble.shutdown() // the light is switched off: a connection to it fails
        val details = AppStart.start(Intent(app, LightDetailsActivity::class.java)
            .putExtras(LightDetailsActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        val views = com.rensabex.talsania.databinding.FragmentLightDetailsBinding.bind(AppStart.shown<LightDetailsFragment>(details).requireView())
        // The until call is itself the check: the test passes once the stored name is shown in the
        // title.
        until("the stored light's details") { views.titleText.text.toString() == "Desk light" }
    }
}
