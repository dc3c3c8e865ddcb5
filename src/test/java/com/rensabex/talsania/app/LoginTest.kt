package com.rensabex.talsania.app

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.model3.Account
import app.model3.Credentials
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.consents.terms.ConsentsActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragment
import com.rensabex.talsania.ui.login.LoginActivity
import com.rensabex.talsania.ui.login.LoginFragment
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.splash.SplashActivity
import databinding.FragmentLoginBinding
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.start.AppOnStandIns
import standin.start.AppStart
import standin.start.clickable
import app.resources.AppResourceIds
import com.rensabex.talsania.ui.accountdetails.AccountDetailsActivity

/**
 * Log-in from the app's start against the cloud stand-in: with an account stored and none signed
 * in, the splash opens the account grid; its last tile adds an account (registration), the stored
 * account signs in and the projects are loaded on the way to the dashboard; when the app comes back
 * to the foreground, the signed-in account is checked with the cloud again. An account the cloud
 * does not know is dropped from the grid, and a refused password asks for the mailed code. A signed-in
 * account logs out through the dashboard's menu drawer, back to the grid, and signs in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class LoginTest : AppOnStandIns() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Ann signed up earlier on this device (through the app's SDK) and signed out. */
    private fun storedAndSignedOut(email: String): Unit = runBlocking { signedUp(email).clearSession() }

    private fun tile(list: ViewGroup, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .single { row -> generateSequence(listOf(row)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().any { it is TextView && it.text.toString() == text } }

    @Test
    fun aStoredAccountSignsInFromTheGridAndTheLastTileAddsAnAccount() {
        storedAndSignedOut("ann@example.org")
        val screens = AppStart.launch(quietMillis = 1_500, atLeast = 2)
        assertEquals(listOf(SplashActivity::class.java, LoginActivity::class.java), screens.map { it.javaClass })
        val login = screens[1] as FragmentActivity
        val grid = FragmentLoginBinding.bind(AppStart.shown<LoginFragment>(login).requireView())
        assertFalse("nothing to sign in with before an account is picked", grid.label.isEnabled)

        tile(grid.listAccounts, "Add new account").performClick()
        assertEquals("registration, which asks for the terms first",
            listOf(RegistrationActivity::class.java, ConsentsActivity::class.java), AppStart.follow(atLeast = 2).map { it.javaClass })

        tile(grid.listAccounts, "Ann").performClick()
        idle()
        assertTrue(grid.label.isEnabled)
        val logins = cloud.log.count { it.startsWith("POST /v2/aam/users/ann@example.org/login") }
        clickable(grid.root, "Log in")!!.performClick()
        val loading = AppStart.follow(stopAt = DashboardActivity::class.java)
        assertEquals(listOf(LoadProjectsActivity::class.java), loading.map { it.javaClass })
        assertEquals(DashboardActivity::class.java.name, AppStart.held!!.component!!.className)
        assertEquals(logins + 1, cloud.log.count { it.startsWith("POST /v2/aam/users/ann@example.org/login") })

        // Back in the foreground, the signed-in account is checked with the cloud again.
        AppStart.backgroundAndBack()
        idleUntil("the log-in on return") { cloud.log.count { it.startsWith("POST /v2/aam/users/ann@example.org/login") } > logins + 1 }
        assertEquals(logins + 2, cloud.log.count { it.startsWith("POST /v2/aam/users/ann@example.org/login") })
    }

    @Test
    fun anAccountTheCloudDoesNotKnowIsDroppedAndAWrongPasswordAsksForTheMailedCode() {
        storedAndSignedOut("eve@example.org")
        val accounts = AppStart.provided<TalsaNia>("talsaNiaProvider").internalPipe.accounts()
        // Kept on this device, but unknown to the cloud; and Eve's password was changed on another device.
        accounts.add(Account(0, "gone@example.org", null, "Gus"), Credentials("any".toByteArray())).execute()
        accounts.update(accounts.findByEmail("eve@example.org").execute(), Credentials("old-pass".toByteArray())).execute()
        val login = AppStart.launch(quietMillis = 1_500, atLeast = 2)[1] as FragmentActivity
        val grid = FragmentLoginBinding.bind(AppStart.shown<LoginFragment>(login).requireView())

        tile(grid.listAccounts, "Gus").performClick()
        idle()
        grid.label.performClick()
        idleUntil("the unknown account dropped") { runCatching { tile(grid.listAccounts, "Gus") }.isFailure }
        assertEquals(listOf("eve@example.org"), accounts.all().execute().map { it.email })

        val codes = cloud.log.count { it.startsWith("code for eve@example.org:") }
        tile(grid.listAccounts, "Ann").performClick()
        idle()
        grid.label.performClick()
        assertEquals("the mailed code asked for", listOf(RegistrationActivity::class.java), AppStart.follow(atLeast = 1).map { it.javaClass })
        assertEquals(codes + 1, cloud.log.count { it.startsWith("code for eve@example.org:") })
    }

    @Test
    fun theMenusLogOutReturnsToTheGridWhereTheAccountSignsInAgain() {
        signedUp("dan@example.org")
        val screens = AppStart.launch(quietMillis = 2_000, atLeast = 2)
        val dashboard = screens.single { it is DashboardActivity } as FragmentActivity
        val menu = AppStart.shown<DashboardMenuFragment>(dashboard).requireView()
        // The menu drawer lists its items: its profile item opens the account details.
        clickable(menu, dashboard.getString(AppResourceIds.profileLabel))!!.performClick()
        assertEquals(AccountDetailsActivity::class.java, AppStart.follow(atLeast = 1).single().also { it.finish() }.javaClass)
        clickable(menu, "Logout")!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = AppStart.follow(atLeast = 1).single() as FragmentActivity
        assertEquals(LoginActivity::class.java, login.javaClass)

        val grid = FragmentLoginBinding.bind(AppStart.shown<LoginFragment>(login).requireView())
        tile(grid.listAccounts, "Ann").performClick()
        idle()
        grid.label.performClick()
        assertEquals(listOf(LoadProjectsActivity::class.java), AppStart.follow(stopAt = DashboardActivity::class.java).map { it.javaClass })
        assertEquals(DashboardActivity::class.java.name, AppStart.held!!.component!!.className)
    }
}
