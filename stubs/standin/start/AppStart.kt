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
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object AppStart {

    /** Every activity the app started, the launcher first. */
    fun launch(quietMillis: Long = 3_000, maxMillis: Long = 30_000): List<Activity> {
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val started = mutableListOf(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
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
