package com.rensabex.talsania.ui.turnprojectbackup

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.navigation.TurnProjectBackupNavigator
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.i18n.SystemConfigurationMonitor
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragmentArgs
import dagger.internal.DoubleCheck
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Turning online backup on for the signed-in account from the screen the dashboard opens (with
 * the extras TurnProjectBackupNavigator writes), injected through the app's component. Like the
 * other screen tests it runs in a sandbox of its own (instrumentedPackages).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class, instrumentedPackages = ["com.rensabex.talsania.ui.turnprojectbackup.screens"])
class TurnProjectBackupOnTest {

    private val cloud = CloudStandIn().start().pointAppHere()

    init {
        SystemConfigurationMonitor::class.java.getDeclaredField("initialized")
            .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(false) }
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    private lateinit var facade: TalsaNiaRepository

    @Test
    fun confirmingTurnsOnlineBackupOnForTheAccount() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        val module = TalsaNiaModule()
        facade = module.provideTalsaNiaFacade(module.provideTalsaNia(app), BuildVariantAccountFeatureFlagProvider(
            DoubleCheck.lazy { facade }, DatabaseModule().provideProjectDao(DatabaseContainer(app))))
        val flags = BuildVariantAccountFeatureFlagProvider(DoubleCheck.lazy { facade }, DatabaseModule().provideProjectDao(DatabaseContainer(app)))
        runBlocking {
            facade.sendInvitation("ann@example.org")
            facade.updateRegistration(RegistrationStatus.VERIFY, "ann@example.org", "first-pass", cloud.lastCode("ann@example.org"))
        }
        assertFalse(runBlocking { flags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) })

        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val intent = Intent(app, TurnProjectBackupOnActivity::class.java).putExtras(TurnProjectBackupOnFragmentArgs(true).toBundle())
        val activity = Robolectric.buildActivity(TurnProjectBackupOnActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single()
        (screen as TurnProjectBackupOnFragment).viewModel.onTurnOnProjectBackupConfirmed()

        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < deadline) { "the screen did not close" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(runBlocking { flags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) })
        // no project yet: the dashboard goes on to create one (as the screen was asked to)
        assertEquals(true, TurnProjectBackupNavigator.getCreateProjectResult(shadowOf(activity).resultIntent))
    }
}
