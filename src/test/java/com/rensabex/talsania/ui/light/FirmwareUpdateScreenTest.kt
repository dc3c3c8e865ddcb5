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
import com.rensabex.talsania.ui.light.update.FirmwareUpdateFragment
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2.Action
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The light details' firmware row opens the firmware update for the light, injected through the
 * app's component: it offers the firmware the app ships for the light's 12NC (the OTA mapping).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class FirmwareUpdateScreenTest : LightInAGroupOnStandIns() {

    @Test
    fun theLightDetailsOpenTheUpdateOfferingTheShippedFirmwareForTheLight() {
        updateLight(talsaNia.internalPipe.lights(), address) { it.copy(firmwareVersion = Version.parse("1.0.0")) }.execute()
        val details = AppStart.start(Intent(app, LightDetailsActivity::class.java)
            .putExtras(LightDetailsActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        AppStart.shown<LightDetailsFragment>(details).viewModel.onTryAgainClicked()

        val update = AppStart.follow(atLeast = 1).single() as FirmwareUpdateActivity
        val screen = AppStart.shown<FirmwareUpdateFragment>(update)
        var offered: Action.SelectFirmware? = null
        until("the firmware choice") {
            offered = (screen.viewModel.stateLiveData.value?.data as FirmwareUpdateViewModel2?)?.state?.value as? Action.SelectFirmware
            offered != null
        }
        assertEquals("firmware/2_1_0_7.gbl", offered!!.firmware!!.assetFilePath)
        assertEquals("2.1.0", offered!!.firmware!!.version.toString())
    }
}
