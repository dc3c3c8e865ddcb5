package com.rensabex.talsania.ui.settings

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.licenses.LicenseFragment
import com.rensabex.talsania.ui.models.LanguageSelectionItem
import com.rensabex.talsania.ui.settings.language.LanguageSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart
import standin.start.clickable
import standin.start.composeNodes
import com.rensabex.talsania.ui.consents.terms.ConsentsActivity
import ui.languages.LanguageStore

/**
 * The settings screen as the component joins it, for a signed-in account: it shows the app's
 * version, lists the licences of the app and the SDK, and makes its screens again in the language chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class SettingsTest : AppOnStandIns() {

    private fun LanguageSelectionFragment.languages() =
        (viewModel.stateLiveData.value?.data as LanguageStore?)?.languages?.value.orEmpty()

    @Test
    fun settingsShowTheVersionTheLicencesAndMakeTheScreensAgainInTheChosenLanguage() {
        val app = RuntimeEnvironment.getApplication()
        signedUp("set@example.org")
        AppStart.launch(atLeast = 2).filterIsInstance<DashboardActivity>().single()

        val settings = AppStart.start(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        AppStart.shown<SettingsFragment>(settings)
        assertTrue(AppStart.describe(settings).contains("2.3.1-b13479"))

        // Each row is titled; the licences row and the About row open the licences, drawn in rows.
        for (row in listOf("Licenses", "About")) {
            clickable(settings.window.decorView, row)!!.performClick()
            AppStart.shown<LicenseFragment>(settings)
            idleUntil("the licences drawn") { composeNodes(settings.window.decorView, "Android Jetpack (AndroidX)").isNotEmpty() }
            settings.onBackPressedDispatcher.onBackPressed()
        }
        // Cookies opens the consents, read-only.
        clickable(AppStart.shown<SettingsFragment>(settings).requireView(), "Cookies")!!.performClick()
        assertEquals(ConsentsActivity::class.java, AppStart.follow(atLeast = 1).single().javaClass)

        clickable(AppStart.shown<SettingsFragment>(settings).requireView(), "Language")!!.performClick()
        val languages = AppStart.shown<LanguageSelectionFragment>(settings)
        idleUntil("the languages") { languages.languages().isNotEmpty() }
        val german = languages.languages().map { it.item }.first { (it as LanguageSelectionItem.LanguageLocale).language.locale.language == "de" }
        clickable(languages.requireView(), "Deutsch")!!.performClick()

        // The screen is made again in German: its texts come from the German resources (the app's own
        // texts stand in English only, the libraries' in German too), and German is marked as chosen.
        idleUntil("the screen made again") { AppStart.current(SettingsActivity::class.java) !== settings }
        val again = AppStart.current(SettingsActivity::class.java)
        assertEquals("de", again.resources.configuration.locales[0].language)
        assertEquals("Nach oben", again.getString(androidx.appcompat.R.string.abc_action_bar_up_description))
        val relisted = AppStart.shown<LanguageSelectionFragment>(again)
        idleUntil("German marked") { relisted.languages().singleOrNull { it.isSelected }?.item?.id == german.id }
    }
}
