package com.rensabex.talsania.ui.settings

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.licenses.LicenseFragment
import com.rensabex.talsania.ui.settings.language.LanguageSelectionFragment
import licensing.LicenseState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart
import ui.languages.LanguageStore

/**
 * The settings screen as the component joins it, for a signed-in account: it shows the app's
 * version, lists the licences of the app and the SDK, and keeps the language chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class SettingsTest : AppOnStandIns() {

    private fun LanguageSelectionFragment.languages() =
        (viewModel.stateLiveData.value?.data as LanguageStore?)?.languages?.value.orEmpty()

    @Test
    fun settingsShowTheVersionTheLicencesAndKeepTheChosenLanguage() {
        val app = RuntimeEnvironment.getApplication()
        signedUp("set@example.org")
        AppStart.launch(atLeast = 2).filterIsInstance<DashboardActivity>().single()

        val settings = AppStart.start(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        AppStart.shown<SettingsFragment>(settings)
        assertTrue(AppStart.describe(settings).contains("2.3.1-b13479"))

        AppStart.shown<SettingsFragment>(settings).viewModel.openLicenses()
        val licences = AppStart.shown<LicenseFragment>(settings)
        idleUntil("the licences") { (licences.viewModel.stateLiveData.value?.data as LicenseState?)?.licenses.orEmpty().isNotEmpty() }
        val names = (licences.viewModel.stateLiveData.value!!.data as LicenseState).licenses.map { it.name }
        assertTrue(names.toString(), "Kotlin" in names)
        settings.onBackPressedDispatcher.onBackPressed()

        AppStart.shown<SettingsFragment>(settings).viewModel.openLanguage()
        val languages = AppStart.shown<LanguageSelectionFragment>(settings)
        idleUntil("the languages") { languages.languages().isNotEmpty() }
        val other = languages.languages().first { !it.isSelected }.item
        languages.viewModel.onLanguageSelected(other)
        idleUntil("the chosen language marked") { languages.languages().singleOrNull { it.isSelected }?.item == other }
    }
}
