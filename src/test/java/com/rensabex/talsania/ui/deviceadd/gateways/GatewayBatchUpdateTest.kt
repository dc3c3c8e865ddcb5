/*
 * Drives the group's gateway batch firmware screen through its activity and then checks what the
 * stored light holds. [update] starts the activity with the group's id and waits for the version
 * list. It picks a radio button by its label and taps the title to submit. It then accepts each
 * new alert dialog until the activity is finishing and returns how many it accepted. Each test
 * checks that count and then reloads the light from the repository, so the count shows whether a
 * warning came before the confirmation.
 */
package com.rensabex.talsania.ui.deviceadd.gateways

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.core.ext.updateLight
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
 * (their firmware and IA Ready versions) before the screen closes; where the group's switches may
 * not follow (lights below 2.0.0, a version from 2.0.0 on) it warns first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class GatewayBatchUpdateTest : LightInAGroupOnStandIns() {

    /**
     * Depth-first search for a radio button whose text equals [text] exactly. The first match in
     * child order wins. Null means the row is not drawn yet, which keeps the caller's wait going.
     */
    private fun radio(view: View, text: String): RadioButton? = when {
        view is RadioButton && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { radio(view.getChildAt(it), text) }
        else -> null
    }

    /** Chooses [version] and accepts each dialog the screen shows until it closes; the number of dialogs. */
    private fun update(version: String): Int {
        // The group id extra is the screen's only input. The returned activity is cast to
        // FragmentActivity so that its shown fragment can be fetched below and its finishing state
        // polled.
        val update = AppStart.start(Intent(app, GatewayBatchLocalFwUpdateActivity::class.java)
            .putExtra("groupId", group.groupId)) as FragmentActivity
        // The fragment's view is bound to the generated binding, which gives direct access to the
        // versions list and the title.
        val views = FragmentGatewayBatchLocalFwUpdateBinding.bind(AppStart.shown<GatewayBatchLocalFwUpdateFragment>(update).requireView())
        // The supported versions arrive after the screen starts, so the choice waits until the
        // wanted label is listed.
        until("the supported versions") { radio(views.fwVersionsRv, version) != null }
        radio(views.fwVersionsRv, version)!!.performClick()
        // The click on the title view submits the chosen version here.
        views.title.performClick()
        // Dialogs already accepted are remembered, so one still reported as the latest dialog
        // after it was dismissed is not counted again. Only a new, showing AlertDialog adds to the
        // count.
        val accepted = mutableListOf<Dialog>()
        // Each poll accepts at most one new dialog and then asks whether the activity is
        // finishing. A warning followed by a confirmation is therefore walked one per poll and
        // counted 2.
        until("the screen closed") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !in accepted }?.let {
                accepted += it
                it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                // Dismissing it as well means a later poll finds it no longer showing, even if the
                // positive click left it open.
                it.dismiss()
            }
            update.isFinishing
        }
        return accepted.size
    }

    @Test
    fun theChosenVersionConfirmedIsKeptForTheGroupsLights() {
        // With no switch in the group, only one dialog is accepted before the screen closes.
        assertEquals(1, update("2.0.21"))
        val light = talsaNia.loadLightByAddress(address).execute()
        // The chosen version is written as the light's firmware version. The next assertion pins
        // 1.3 as the IA Ready version that goes with 2.0.21.
        assertEquals("2.0.21", light.firmwareVersion.toString())
        assertEquals("1.3", light.iaReadyVersion.toString())
    }

    @Test
    fun aGroupWithSwitchesAndLightsBelow2IsWarnedBeforeTheUpdate() {
        // The light is first set below 2.0.0, so once the switch below is added, both warning
        // conditions hold for a 3.x version.
        updateLight(talsaNia.internalPipe.lights(), address) { it.copy(firmwareVersion = Version.parse("1.0.0")) }.execute()
        val switches = talsaNia.internalPipe.switches()
        // The switch is stored straight into the group through the internal pipe, after its type
        // is added so the switch can reference it.
        switches.addToGroup(group.groupId, Switch2(type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute(),
            params = CommissioningOutcome.NonSsku(GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)), scenes = emptyList())).execute()
        // Two dialogs are accepted here, the switch warning and then the confirmation, and the
        // update still reaches the light.
        assertEquals(2, update("3.1.31"))
        assertEquals("3.1.31", talsaNia.loadLightByAddress(address).execute().firmwareVersion.toString())
    }
}
