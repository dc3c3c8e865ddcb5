/*
 * The app's start under Robolectric, its host here: what the start command (StartApp) and the start
 * test share. Robolectric creates TalsaNiaApp from the manifest; this creates the providers the
 * manifest declares (Robolectric registers providers but creates none), launches the
 * manifest's launcher activity and follows each activity the app starts, driving the main looper,
 * until no new one comes.
 */
package standin.start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleDispatcher
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.RoomDatabase
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ble3.AddressLocks
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.i18n.AppLocaleConfig
import com.rensabex.talsania.i18n.SystemConfigurationMonitor
import com.rensabex.talsania.room.internal.RoomPipe
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.core.TalsaNiaFeatureFlags
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

object AppStart {

    /** Every activity the app started, the launcher first (at least [atLeast] of them, when they come). */
    fun launch(quietMillis: Long = 3_000, maxMillis: Long = 30_000, stopAt: Class<*>? = null, atLeast: Int = 1): List<Activity> {
        val app: Application = RuntimeEnvironment.getApplication()
        // The system creates each provider the manifest declares when the process starts (androidx-startup's among them).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        goOnline(app)
        val started = mutableListOf(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        return started + follow(quietMillis, maxMillis, stopAt, atLeast - 1)
    }

    /**
     * Ends the app's process as the device would: Robolectric keeps one class loader for many tests,
     * so the process-wide singletons that the app sets up once per process are cleared for the next
     * start (WorkManager's instance, the system configuration monitor, androidx-startup's
     * initializers and the process lifecycle's observers).
     */
    fun endProcess() {
        // Every screen this started closes, so the process lifecycle (one per class loader here) ends stopped.
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controllers.clear()
        endBle()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().result.get()
        // FileProvider keeps each authority's roots (a test's own files directory) process-wide.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        endInitializers()
        // Each app start plants its log trees in Timber's process-wide forest.
        Timber.uprootAll()
        // The app's own configuration (the language chosen in it) lives as long as its process.
        AppLocaleConfig::class.java.getDeclaredField("configuration").apply { isAccessible = true }.set(null, Configuration())
        (AppLocaleConfig::class.java.getDeclaredField("observers").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        val process = ProcessLifecycleOwner.get()
        ProcessLifecycleOwner::class.java.getDeclaredField("registry").apply { isAccessible = true }
            .set(process, LifecycleRegistry(process))
        // The next process counts only its own screens: screens a test built itself and left open
        // must not keep the process lifecycle started, or it never stops when the next app's screens
        // stop (and the app's check of the account on return to the foreground never runs).
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
    }

    /**
     * The process-wide set-up that the next app's start makes again (WorkManager's instance, the system
     * configuration monitor, androidx-startup's initializers, the process lifecycle's dispatcher). Also run
     * before a test class's first app (AppOnStandIns): a test whose set-up failed never ended its app, and
     * every later app's start would fail on what it left.
     */
    fun endInitializers() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        SystemConfigurationMonitor::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
        // androidx-startup runs its initializers again for the next app; the process lifecycle
        // forgets this app's observers.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        LifecycleDispatcher::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
        // The SDK's flags start off in each process, until the app's start turns them on.
        TalsaNiaFeatureFlags.entries.forEach { it.enabled = false }
    }

    /**
     * The app's BLE work ends with its process. Its connections take locks that are statics
     * ([AddressLocks]: one connect lock, one lock per device address), one per process on a phone but
     * one per class loader here, shared by every test's app; and the work an ended app leaves running
     * (retries, a handshake left waiting on its shut-down stand-in) would go on taking them, or hold them,
     * in later tests, and connect to their stand-ins (Robolectric hands out a device per address, the
     * later test's). So no connection of the ended app starts any more (each of its connectors is held
     * for good), the per-address locks start anew, and the connect lock is left free, once a connection
     * still under way has its result or its timeout.
     */
    private fun endBle() {
        val connectors = runCatching { reachable(component()).filterIsInstance<GattInitializer>() }.getOrDefault(emptyList())
        fun hold(from: Int) { if (from == connectors.size) Thread.sleep(Long.MAX_VALUE) else synchronized(connectors[from]) { hold(from + 1) } }
        if (connectors.isNotEmpty()) Thread({ while (true) hold(0) }, "ended app's BLE").apply { isDaemon = true }.start()
        synchronized(AddressLocks.instance) {
            (AddressLocks::class.java.getDeclaredField("semaphores").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        val lock = AddressLocks.instance.lock
        val end = System.nanoTime() + 15_000_000_000L
        while ((lock.availablePermits() < 1 || lock.hasQueuedThreads()) && System.nanoTime() < end) Thread.sleep(20)
    }

    /** The app's own objects reachable from [root] through their fields, collections and lazy values. */
    private fun reachable(root: Any): List<Any> {
        val seen = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
        val queue = ArrayDeque(listOf(root))
        while (queue.isNotEmpty() && seen.size < 200_000) {
            val next = queue.removeFirst()
            if (!seen.add(next)) continue
            when {
                next is Lazy<*> -> if (next.isInitialized()) next.value?.let { queue += it }
                next is Iterable<*> && next.javaClass.name.startsWith("java.util.") -> runCatching { next.filterNotNull().forEach { queue += it } }
                next is Map<*, *> && next.javaClass.name.startsWith("java.util.") -> runCatching { next.values.filterNotNull().forEach { queue += it } }
                next is Array<*> -> next.filterNotNull().forEach { queue += it }
                next.javaClass.name.let { it.startsWith("com.rensabex.") || it.startsWith("app.") || it.startsWith("dagger.") } -> {
                    var type: Class<*>? = next.javaClass
                    while (type != null && type != Any::class.java) {
                        type.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }.forEach { field ->
                            runCatching { field.isAccessible = true; field.get(next) }.getOrNull()?.let { queue += it }
                        }
                        type = type.superclass
                    }
                }
            }
        }
        return seen.toList()
    }

    /** The started app's own component, the one its screens are injected from. */
    fun component(): Any = RuntimeEnvironment.getApplication().let { app ->
        app.javaClass.getDeclaredMethod("applicationInjector").apply { isAccessible = true }.invoke(app)
    }

    /** What [component]'s provider of that name hands out: the one instance its screens get. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(provider: String, component: Any = component()): T =
        component.javaClass.getDeclaredField(provider).apply { isAccessible = true }.get(component)
            .let { it.javaClass.getMethod("get").apply { isAccessible = true }.invoke(it) as T }

    /**
     * The databases of [component] close, as they do when the app's process ends. A store opened
     * again while another still works on the same file can find it locked, and Room then deletes
     * the file as unreadable: a start after a restart must not meet the one before it.
     */
    fun endStores(component: Any = component()) {
        val pipe = provided<TalsaNia>("talsaNiaProvider", component).internalPipe
        end(pipe.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(pipe) as RoomPipe)
        val container = provided<DatabaseContainer>("databaseContainerProvider", component)
        (DatabaseContainer::class.java.getDeclaredField("appDatabase\$delegate").apply { isAccessible = true }.get(container) as Lazy<*>)
            .takeIf { it.isInitialized() }?.let { (it.value as RoomDatabase).close() }
    }

    /** The project store's database closes, as when the process ends (see [endStores]). */
    fun end(pipe: RoomPipe) =
        (RoomPipe::class.java.getDeclaredField("database").apply { isAccessible = true }.get(pipe) as Lazy<*>)
            .takeIf { it.isInitialized() }?.let { (it.value as RoomDatabase).close() }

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
     * [quietMillis] (once [atLeast] came), or, given [stopAt], until the app starts one of that
     * class (however long the ones before it take), whose intent is then [held]. Both times are
     * counted in rounds of the loop (each sleeps 20 ms when nothing came), so they are bounds
     * whatever the clocks do.
     */
    fun follow(quietMillis: Long = 1_500, maxMillis: Long = 30_000, stopAt: Class<*>? = null, atLeast: Int = 0): List<Activity> {
        val app: Application = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Activity>()
        held = null
        var rounds = maxMillis / 20
        var quiet = 0L
        while (rounds-- > 0 && (started.size < atLeast || stopAt != null || quiet++ < quietMillis / 20)) {
            idleFor(Duration.ofMillis(100))
            closeFinished()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component == null) {
                continue // another app's screen (picker, browser): not one of this app's
            } else if (next != null && next.component?.className == stopAt?.name) {
                held = next
                break
            } else if (next != null) {
                started += start(next)
                quiet = 0
            } else {
                Thread.sleep(20)
            }
        }
        return started
    }

    private val controllers = mutableListOf<ActivityController<Activity>>()

    /**
     * Drives the main looper for [time], then lays out the Compose views of the screens shown, as a
     * device's draw pass does each frame: Robolectric draws nothing, and Compose places what changed
     * (a list's new rows) from its draw pass.
     */
    fun idleFor(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        controllers.map { it.get() }.filter { !it.isDestroyed }.flatMap { composeRoots(it.window.decorView) }
            .filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
    }

    /** Starts the activity of [intent], as the app or the system starts it. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers += it }.get()

    /** The live activity of [type]: a screen the app made again (after a language change) is a new instance. */
    fun <A : Activity> current(type: Class<A>): A = controllers.map { it.get() }.filterIsInstance(type).last { !it.isDestroyed }

    /** Screens that finished are closed, as the system closes them. */
    private fun closeFinished() = controllers.filter { it.get().isFinishing && !it.get().isDestroyed }
        .forEach { it.pause().stop().destroy() }

    /** The user leaves the app (every screen it shows stops) and comes back to it. */
    fun backgroundAndBack() {
        closeFinished()
        val shown = controllers.filter { !it.get().isDestroyed }
        shown.forEach { it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shown.forEach { it.restart().resume() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The screen an activity shows: its class, its fragments and the texts on it. */
    fun describe(activity: Activity): String = buildString {
        appendLine("Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager.fragments).forEach { appendLine("  fragment: ${it.javaClass.name}") }
        }
        texts(activity.window.decorView).forEach { appendLine("  text: $it") }
    }

    /** The activity's resumed fragment of type [F], once it is shown (the cloud answers on other threads). */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F {
        repeat(100) {
            fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull { it.isResumed }?.let { return it }
            idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        throw AssertionError("${F::class.simpleName} not shown: ${fragments(activity.supportFragmentManager.fragments)}")
    }

    fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
