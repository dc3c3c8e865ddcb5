/*
 * Turns settings row clicks into SettingsEvent posts for the fragment. On load, it publishes state
 * saying whether the language row should be shown. Each open method only posts an event and leaves
 * navigation to the fragment.
 */
package com.rensabex.talsania.ui.settings

import com.rensabex.talsania.arch.BaseViewModel
import app.i18n.LanguageManager
import uistate.SettingsState

class SettingsViewModel(
        private val languageManager: LanguageManager
) : BaseViewModel() {

    /**
     * Falls back to a default SettingsState when no data has been set yet, so onLoad can still
     * copy a state.
     */
    private val state: SettingsState
        get() = currentData as SettingsState? ?: SettingsState()

    override fun onLoad() {
        launch {
            // The language menu item is only offered when there is more than one language to choose from.
            setData(state.withCanShowLanguageMenuItem(languageManager.getLanguages().size > 1))
        }
    }

    fun openTerms() {
        postEvent(SettingsEvent.OpenTerms)
    }

    fun openLanguage() {
        postEvent(SettingsEvent.OpenLanguage)
    }

    fun openLicenses() {
        postEvent(SettingsEvent.OpenLicenses)
    }

    fun openCookies()
    {
        postEvent(SettingsEvent.OpenCookies)
    }

    /**
     * Posts a fixed external address instead of a navigation event, and the fragment opens it
     * through an intent.
     */
    fun openPrivacyNotice()
    {
        postEvent(SettingsEvent.OpenUrl("https://www.vendor.example/global/legal/privacy/legal-information/privacy-notice"))
    }

    fun openHelp()
    {
        postEvent(SettingsEvent.OpenHelp)
    }

    fun openAbout() {
        postEvent(SettingsEvent.OpenAbout)
    }
}
