package com.rensabex.talsania.ui.settings

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.licenses.LicenseFragment
import com.rensabex.talsania.ui.models.LanguageSelectionItem
import com.rensabex.talsania.ui.settings.language.LanguageSelectionFragment
import dagger.internal.DoubleCheck
import java.time.Duration
import kotlinx.coroutines.runBlocking
import licensing.LicenseState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn
import standin.start.AppStart
import ui.languages.LanguageStore

/**
 * The settings screen as the component joins it, for a signed-in account: it shows the app's
 * version, lists the licences of the app and the SDK, and keeps the language chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class SettingsTest {

    companion object {
        private lateinit var cloud: CloudStandIn

        // Before the app is created: its cloud client reads the stand-in's address when it is built.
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

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun LanguageSelectionFragment.languages() =
        (viewModel.stateLiveData.value?.data as LanguageStore?)?.languages?.value.orEmpty()

    @Test
    fun settingsShowTheVersionTheLicencesAndKeepTheChosenLanguage() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            val module = TalsaNiaModule()
            lateinit var sdk: TalsaNiaRepository
            sdk = module.provideTalsaNiaFacade(module.provideTalsaNia(app),
                BuildVariantAccountFeatureFlagProvider(DoubleCheck.lazy { sdk }, DatabaseModule().provideProjectDao(DatabaseContainer(app))))
            sdk.sendInvitation("set@example.org")
            sdk.updateRegistration(RegistrationStatus.VERIFY, "set@example.org", "pass", cloud.lastCode("set@example.org"))
            sdk.updateAccount("set@example.org", "Ann", null)
        }
        AppStart.launch(atLeast = 2).filterIsInstance<DashboardActivity>().single()

        val settings = AppStart.start(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        AppStart.shown<SettingsFragment>(settings)
        assertTrue(AppStart.describe(settings).contains("2.3.1-b13479"))

        AppStart.shown<SettingsFragment>(settings).viewModel.openLicenses()
        val licences = AppStart.shown<LicenseFragment>(settings)
        until("the licences") { (licences.viewModel.stateLiveData.value?.data as LicenseState?)?.licenses.orEmpty().isNotEmpty() }
        val names = (licences.viewModel.stateLiveData.value!!.data as LicenseState).licenses.map { it.name }
        assertTrue(names.toString(), "Kotlin" in names)
        settings.onBackPressedDispatcher.onBackPressed()

        AppStart.shown<SettingsFragment>(settings).viewModel.openLanguage()
        val languages = AppStart.shown<LanguageSelectionFragment>(settings)
        until("the languages") { languages.languages().isNotEmpty() }
        val other = languages.languages().first { !it.isSelected }.item
        languages.viewModel.onLanguageSelected(other)
        until("the chosen language marked") { languages.languages().singleOrNull { it.isSelected }?.item == other }
    }
}
