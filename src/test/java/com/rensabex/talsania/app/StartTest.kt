package com.rensabex.talsania.app

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.rensabex.talsania.ui.registration.RegistrationActivity
import com.rensabex.talsania.ui.registration.RegistrationActivityArgs
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start as the manifest makes it: TalsaNiaApp builds its component and runs its
 * initializers, the launcher opens the splash screen, and with no account stored the splash sends
 * the user to registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class StartTest {

    @Test
    fun theLauncherSplashSendsANewUserToRegistration() {
        val app = RuntimeEnvironment.getApplication() as TalsaNiaApp
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        assertNotNull(app.workManagerConfiguration.workerFactory)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(app).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        assertEquals(RegistrationActivity::class.java.name, next!!.component!!.className)
        val args = RegistrationActivityArgs.fromBundle(next.extras!!)
        assertEquals(RegistrationFlowMode.REGISTRATION, args.registrationFlowMode)
        assertEquals(true, splash.isFinishing)
    }
}
