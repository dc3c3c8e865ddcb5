package com.rensabex.talsania.app

import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.consents.terms.ConsentsActivity
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment
import com.rensabex.talsania.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart

/**
 * The app's start as the manifest makes it: TalsaNiaApp builds its component and runs its
 * initializers, the launcher opens the splash screen, and with no account stored the splash sends
 * the user to registration, which asks for the terms first; once they are accepted, registration
 * goes on with the e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class StartTest : AppOnStandIns() {
    @Test
    fun aNewUserIsSentFromTheSplashToRegistrationThroughTheTerms() {
        val app = RuntimeEnvironment.getApplication() as TalsaNiaApp
        val screens = AppStart.launch(quietMillis = 1_500, atLeast = 3)
        assertNotNull(app.workManagerConfiguration.workerFactory)
        assertEquals(
            listOf(SplashActivity::class.java, RegistrationActivity::class.java, ConsentsActivity::class.java),
            screens.map { it.javaClass }
        )

        val terms = screens[2]
        terms.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        terms.findViewById<android.view.View>(R.id.title_text).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(terms.isFinishing)
        val registration = screens[1] as FragmentActivity
        val shown = registration.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.any { it is InputEmailRegistrationFragment })
    }
}
