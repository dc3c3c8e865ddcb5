/*
 * Lists the one-shot actions the settings view model posts to its fragment; only OpenUrl carries
 * data, the address to open.
 */
package com.rensabex.talsania.ui.settings

sealed class SettingsEvent {
    object OpenLanguage : SettingsEvent()
    object NotImplemented : SettingsEvent()
    object OpenTerms : SettingsEvent()
    object OpenLicenses : SettingsEvent()
    object OpenCookies : SettingsEvent()
    object OpenHelp : SettingsEvent()
    object OpenAbout : SettingsEvent()
    class OpenUrl(val url: String) : SettingsEvent()
}
