/*
 * Drives the account details screen under Robolectric for a signed-up account. It checks the
 * profile labels, then starts a deletion and accepts two warning dialogs. It enters the mailed
 * code in the registration screen the deletion opens and hands that screen's result back by hand.
 * Finally it accepts one more dialog and checks the cloud's delete request and the log-in grid
 * left behind. All steps share the main looper, advanced by idle(), and the inherited cloud
 * object, whose log and last codes the assertions read.
 */
package com.rensabex.talsania.app

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.databinding.FragmentAccountDetailsBinding
import com.rensabex.talsania.ui.accountdetails.AccountDetailsActivity
import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.login.LoginFragment
import com.rensabex.talsania.ui.registration.RegistrationActivity
import databinding.FragmentLoginBinding
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationFragment
import databinding.FragmentSignupVerificationBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.start.AppOnStandIns
import standin.start.AppStart

/**
 * The account details screen of a signed-in user, as the dashboard menu opens it, against the cloud
 * stand-in: it shows the profile, and deleting the account asks for the e-mailed code first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class AccountDetailsTest : AppOnStandIns() {

    /**
     * Advances the main looper's clock by 500 ms, running every task posted or due in that window,
     * so clicks take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Accepts the next dialog the screen shows, once it shows; its title. */
    private fun accept(): String {
        // Null unless the latest dialog is an AppCompat AlertDialog that is showing and has a
        // visible positive button.
        fun asking() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.visibility == View.VISIBLE }
        // Polls at most 600 times, each poll idling the looper and sleeping 50 ms of real time;
        // once the button is there, the remaining iterations do nothing. If it never appears, the
        // lines below still act on the latest dialog, and the cast fails when that dialog is not
        // an AlertDialog.
        repeat(600) { if (asking() == null) { idle(); Thread.sleep(50) } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title is read before the click, so the caller can tell successive dialogs apart by
        // it.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dismissing makes sure this dialog is no longer showing, so the next accept() waits for a
        // newly shown dialog instead of matching this one again.
        dialog.dismiss()
        idle()
        return title
    }

    @Test
    fun theProfileIsShownAndTheAccountDeletedAfterTheMailedCode() {
        signedUp("ann@example.org")
        AppStart.launch(quietMillis = 1_500, stopAt = DashboardActivity::class.java)
        val details = AppStart.start(Intent(RuntimeEnvironment.getApplication(), AccountDetailsActivity::class.java)) as FragmentActivity
        val profile = FragmentAccountDetailsBinding.bind(AppStart.shown<AccountDetailsFragment>(details).requireView())
        // The profile fills in asynchronously, so this waits until the e-mail label has text
        // before comparing either label.
        idleUntil("the profile shown") { profile.firstLabel.text.isNotEmpty() }
        assertEquals("Ann", profile.secondLabel.text.toString())
        assertEquals("ann@example.org", profile.firstLabel.text.toString())

        // The action button starts the deletion: two confirmations in this order, each identified
        // by its title.
        profile.actionButton.performClick()
        assertEquals("Device removal warning title", accept())
        assertEquals("No preconditions warning title", accept())
        // Deleting asks for the code the cloud mails for the account first.
        val registration = AppStart.follow(atLeast = 1).single() as FragmentActivity
        val code = FragmentSignupVerificationBinding.bind(AppStart.shown<VerificationRegistrationFragment>(registration).requireView())
        code.codeInput.setText(cloud.lastCode("ann@example.org"))
        // Waits, bounded like accept(), until the registration screen finishes after taking the
        // code.
        repeat(600) { if (!registration.isFinishing) { idle(); Thread.sleep(50) } }
        // Checks that the details screen started the registration for a result, then delivers that
        // screen's result code and intent back to it, as the system would.
        val request = shadowOf(details).nextStartedActivityForResult
        assertEquals(RegistrationActivity::class.java.name, request.intent.component!!.className)
        shadowOf(details).receiveResult(request.intent, shadowOf(registration).resultCode, shadowOf(registration).resultIntent)

        // The last confirmation; its title is not checked.
        accept()
        assertTrue(cloud.log.contains("DELETE /security/identity/v1/users/me -> 204"))
        val login = AppStart.follow(atLeast = 1).single() as FragmentActivity
        val grid = FragmentLoginBinding.bind(AppStart.shown<LoginFragment>(login).requireView())
        idleUntil("the stored accounts listed") { (grid.listAccounts.adapter?.itemCount ?: 0) > 0 }
        // After deletion the grid's adapter holds exactly one item.
        assertEquals("only the tile that adds an account is left", 1, grid.listAccounts.adapter!!.itemCount)
    }
}
