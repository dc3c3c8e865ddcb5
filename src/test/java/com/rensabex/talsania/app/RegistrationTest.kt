/*
 * Runs a first sign-up from the app's launch to the dashboard. First it accepts the terms, then
 * steps through the registration activity's fragments in order: e-mail input, e-mail check, code
 * verification, user info. Each step's fragment is looked up only after the previous step has
 * moved on, and then bound to its view binding. The profile picture arrives as a hand-delivered
 * activity result. At the end the test follows the started activities until the dashboard's intent
 * is held, then checks that intent's extras and the stored avatar file.
 */
package com.rensabex.talsania.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivityArgs
import com.rensabex.talsania.ui.registration.userinfo.ProfilePhotoPickerOption
import java.io.File
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSignupEmailCheckBinding
import com.rensabex.talsania.databinding.FragmentSignupEmailInputBinding
import com.rensabex.talsania.databinding.FragmentSignupUserInfoBinding
import com.rensabex.talsania.ui.registration.email.check.CheckEmailRegistrationFragment
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationFragment
import databinding.FragmentSignupVerificationBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart
import standin.start.clickable

/**
 * Sign-up from the app's start against the cloud stand-in: the e-mail, the mailed code, the user's
 * name and picture, then the projects are loaded and the app goes on to the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class RegistrationTest : AppOnStandIns() {

    /**
     * Runs main-looper tasks due within 500 ms so each click's effects land before the next
     * lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Shorthand that passes the reified fragment type to AppStart.shown for this activity.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F = AppStart.shown(this)

    @Test
    fun aNewUserSignsUpWithTheMailedCodeAndGoesOnToTheProjects() {
        // Needs at least three started activities: the registration is at index 1 and the terms
        // screen is the last one.
        val screens = AppStart.launch(quietMillis = 1_500, atLeast = 3)
        val terms = screens.last()
        // The box is checked before the title_text view is clicked; idle then runs the work that
        // click posts.
        terms.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        terms.findViewById<View>(R.id.title_text).performClick()
        idle()
        val registration = screens[1] as FragmentActivity

        val email = FragmentSignupEmailInputBinding.bind(registration.shown<InputEmailRegistrationFragment>().requireView())
        email.title.performClick()
        idle()
        // Clicking the title with the field still empty must set an error on the input layout.
        assertNotNull("an empty e-mail is refused", email.inputLayout.error)
        email.inputEmail.setText("ann@example.org")
        clickable(email.root, "Submit")!!.performClick()

        val check = FragmentSignupEmailCheckBinding.bind(registration.shown<CheckEmailRegistrationFragment>().requireView())
        check.titleText.performClick()

        val verification = FragmentSignupVerificationBinding.bind(registration.shown<VerificationRegistrationFragment>().requireView())
        // A wrong code comes first: the test waits for the dialog it causes and dismisses it, so
        // no dialog is left showing when the right code is entered.
        verification.codeInput.setText("000000")
        idleUntil("a wrong code refused") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // Entering the code the cloud last issued for this address is enough to move on; no button
        // is clicked.
        verification.codeInput.setText(cloud.lastCode("ann@example.org"))

        val userInfo = FragmentSignupUserInfoBinding.bind(registration.shown<UserInfoRegistrationFragment>().requireView())
        userInfo.inputName.setText("Ann")
        userInfo.avatar.performClick()
        idle()
        val options = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        // Breadth-first search of the picker dialog: each level holds the children of the previous
        // level's ViewGroups, and the sequence ends at the first empty level. The first
        // RecyclerView found is taken.
        val list = generateSequence(listOf<View>(options)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        // The gallery row is taken at the adapter position equal to the enum's ordinal, so this
        // relies on the rows following the enum's order.
        list.findViewHolderForAdapterPosition(ProfilePhotoPickerOption.GALLERY.ordinal)!!.itemView.performClick()
        idle()
        // A four-byte file in the cache is returned as the gallery pick with RESULT_OK and a file
        // Uri; the same bytes are expected in the saved avatar.
        val picture = File(registration.cacheDir, "ann.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val pick = shadowOf(registration).nextStartedActivityForResult
        shadowOf(registration).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        clickable(userInfo.root, "Submit")!!.performClick()

        // Only the loading screen is started as an activity here; the dashboard's intent is held,
        // which is why its component and extras are read from AppStart.held.
        val loading = AppStart.follow(stopAt = DashboardActivity::class.java)
        assertEquals(listOf(LoadProjectsActivity::class.java), loading.map { it.javaClass })
        val dashboard = AppStart.held!!
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        assertTrue("a new user goes on to create a project", DashboardActivityArgs.fromBundle(dashboard.extras!!).goToCreateProject)
        // The avatar is the single file under filesDir named after the e-mail; none or several
        // fail the test.
        val avatar = registration.filesDir.walk().single { it.name == "ann@example.org" }
        assertEquals(listOf<Byte>(1, 2, 3, 4), avatar.readBytes().toList())
    }
}
