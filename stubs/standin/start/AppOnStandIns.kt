/*
 * The set-up the app-start tests share (a test helper, no stand-in): the cloud stand-in started and
 * the app pointed at it before the app is created (its cloud client reads the address when it is
 * built), the keystore stand-in, the app's process ended after each test, and an account signed up
 * on this device through the SDK over the app's storage, as registration leaves it.
 */
package standin.start

import android.os.Looper
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.RegistrationStatus
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

abstract class AppOnStandIns {
    companion object {
        lateinit var cloud: CloudStandIn
            private set
        private var signUps = 0

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            cloud = CloudStandIn().start().pointAppHere()
            AndroidKeyStoreStandIn.install()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            System.clearProperty(CloudStandIn.URL_PROPERTY)
            cloud.close()
        }
    }

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * [email] (by default one of its own for each call) signed up (named [name]) and signed in; the SDK's facade of the app's own component
     * (a second store on the same files could meet the app's at work on them).
     */
    protected fun signedUp(email: String = "user${++signUps}@example.org", name: String = "Ann"): TalsaNiaRepository = runBlocking {
        val facade = AppStart.provided<TalsaNiaRepository>("talsaNiaRepositoryProvider")
        facade.sendInvitation(email)
        facade.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email))
        facade.updateAccount(email, name, null)
        facade
    }

    /** Drives the main looper until [done] holds, for 30 s at most. */
    protected fun idleUntil(what: String = "the condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited 30 s for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
