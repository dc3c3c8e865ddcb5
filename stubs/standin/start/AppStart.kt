/*
 * The app's start under Robolectric, its host here: what the start command (StartApp) and the start
 * test share. Robolectric creates TalsaNiaApp from the manifest; this sets up the androidx-startup
 * provider the manifest declares (Robolectric registers providers but creates none), launches the
 * manifest's launcher activity and follows each activity the app starts, driving the main looper,
 * until no new one comes.
 */
package standin.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.rensabex.talsania.i18n.SystemConfigurationMonitor
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

object AppStart {

    /** Every activity the app started, the launcher first. */
    fun launch(quietMillis: Long = 3_000, maxMillis: Long = 30_000): List<Activity> {
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        goOnline(app)
        val started = mutableListOf(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        return started + follow(quietMillis, maxMillis)
    }

    /**
     * Ends the app's process as the device would: Robolectric keeps one class loader for many tests,
     * so the process-wide singletons that the app sets up once per process are cleared for the next
     * start (WorkManager's instance, the system configuration monitor).
     */
    fun endProcess() {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        SystemConfigurationMonitor::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
    }

    /** The host device's network reaches the internet (the stand-ins on loopback), as the app checks it. */
    private fun goOnline(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The intent of the activity [follow] stopped at, not started. */
    var held: Intent? = null
        private set

    /**
     * Drives the main looper and starts each activity the app starts, until none comes for
     * [quietMillis] or the app starts one of class [stopAt], whose intent is then [held].
     */
    fun follow(quietMillis: Long = 1_500, maxMillis: Long = 30_000, stopAt: Class<*>? = null): List<Activity> {
        val app: Application = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Activity>()
        held = null
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component == null) {
                continue // another app's screen (picker, browser): not one of this app's
            } else if (next != null && next.component?.className == stopAt?.name) {
                held = next
                break
            } else if (next != null) {
                started += start(next)
                quietSince = System.currentTimeMillis()
            } else {
                Thread.sleep(20)
            }
        }
        return started
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The screen an activity shows: its class, its fragments and the texts on it. */
    fun describe(activity: Activity): String = buildString {
        appendLine("Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager.fragments).forEach { appendLine("  fragment: ${it.javaClass.name}") }
        }
        texts(activity.window.decorView).forEach { appendLine("  text: $it") }
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
