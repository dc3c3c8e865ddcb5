/*
 * The set-up the app-start tests share (a test helper, no stand-in): the cloud stand-in started and
 * the app pointed at it before the app is created (its cloud client reads the address when it is
 * built), the keystore stand-in, the app's process ended after each test, and an account signed up
 * on this device through the SDK over the app's storage, as registration leaves it.
 */
package standin.start

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.RegistrationStatus
import java.io.DataInputStream
import java.io.File
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

abstract class AppOnStandIns {
    companion object {
        lateinit var cloud: CloudStandIn
            private set
        /** How far the cloud's clock runs ahead of this machine's (a test moves it on to expire the tokens); 0 again after each test. */
        val cloudClockAhead = AtomicLong()
        private var signUps = 0

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            AppStart.endInitializers()
            cloud = CloudStandIn(clock = { System.currentTimeMillis() + cloudClockAhead.get() }).start().pointAppHere()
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
    fun endProcess() {
        AppStart.endProcess()
        cloudClockAhead.set(0)
    }

    /**
     * [email] (by default one of its own for each call) signed up (named [name]) and signed in; the SDK's facade of the app's own component
     * (a second store on the same files could meet the app's at work on them).
     */
    protected fun signedUp(email: String = "user${++signUps}@example.org", name: String = "Ann"): TalsaNiaRepository = runBlocking {
        val facade = AppStart.provided<TalsaNiaRepository>("talsaNiaRepositoryProvider")
        facade.registerUser(email)
        facade.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email))
        facade.updateAccount(email, name, null)
        facade
    }

    /** A mail app that takes what the app shares. */
    protected fun mailAppInstalled() = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_SEND).setType("text/plain"),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Send" } })

    /**
     * The zip entries of a file the app encrypted for its support team (`raw/public_key.der`),
     * opened with the key's private half, which the tests keep.
     */
    protected fun opened(file: File): Map<String, ByteArray> = DataInputStream(file.inputStream().buffered()).use { input ->
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(javaClass.getResourceAsStream("/standin/private_key.der")!!.readBytes()))
        val wrapped = ByteArray(input.readInt()).also { input.readFully(it) }
        val iv = ByteArray(12).also { input.readFully(it) }
        val content = SecretKeySpec(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }.doFinal(wrapped), "AES")
        entries(Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.DECRYPT_MODE, content, GCMParameterSpec(128, iv)) }.doFinal(input.readBytes()))
    }

    /** The entries of a zip. */
    protected fun entries(zip: ByteArray): Map<String, ByteArray> = ZipInputStream(zip.inputStream()).let { z ->
        generateSequence { z.nextEntry }.associate { it.name to z.readBytes() }
    }

    /**
     * Drives the main looper until [done] holds, for [rounds] rounds at most (each sleeps 20 ms, so the
     * default is 30 s at least; counted in rounds, the bound holds whatever the clocks do).
     */
    protected fun idleUntil(what: String = "the condition", rounds: Int = 1_500, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            AppStart.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("waited $rounds rounds for $what", done())
    }
}
