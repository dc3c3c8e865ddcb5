package com.rensabex.talsania.ui.deviceadd.gateways

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateActivity
import com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate.GatewayBatchLocalFwUpdateFragment
import databinding.FragmentGatewayBatchLocalFwUpdateBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns

/**
 * The gateway batch update of a group, injected through the app's component: it lists the
 * supported gateway OTA versions, and the one chosen and confirmed is kept for the group's lights
 * (their firmware and IA Ready versions) before the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class GatewayBatchUpdateTest : LightInAGroupOnStandIns() {

    private fun radio(view: View, text: String): RadioButton? = when {
        view is RadioButton && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { radio(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theChosenVersionConfirmedIsKeptForTheGroupsLights() {
        val update = AppStart.start(Intent(app, GatewayBatchLocalFwUpdateActivity::class.java)
            .putExtra("groupId", group.groupId)) as FragmentActivity
        val views = FragmentGatewayBatchLocalFwUpdateBinding.bind(AppStart.shown<GatewayBatchLocalFwUpdateFragment>(update).requireView())
        until("the supported versions") { radio(views.fwVersionsRv, "2.0.21") != null }
        radio(views.fwVersionsRv, "2.0.21")!!.performClick()
        views.title.performClick()

        until("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the screen closed") { update.isFinishing }
        val light = talsaNia.loadLightByAddress(address).execute()
        assertEquals("2.0.21", light.firmwareVersion.toString())
        assertEquals("1.3", light.iaReadyVersion.toString())
    }
}
