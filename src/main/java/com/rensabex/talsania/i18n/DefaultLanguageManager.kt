/*
 * Works out which supported language the app should show and saves the user's choice. The current
 * language comes from the stored user configuration, or from the system languages when none is
 * stored. Each candidate is matched against the supported list with LocaleUtils.bestMatch, and
 * LocaleSettings.defaultLocale is used when nothing matches.
 */
package com.rensabex.talsania.i18n

import app.addlight.state.Language
import app.addlight.state.UserConfiguration
import app.i18n.ConfigurationManager
import app.i18n.LanguageManager
import app.i18n.LanguageProvider
import app.locale.LocaleProvider
import app.resources.LocaleSettings
import com.rensabex.talsania.utils.LocaleUtils

class DefaultLanguageManager(
    private val getSystemLanguagesUseCase: LocaleProvider,
    private val configurationManager: ConfigurationManager,
    private val languageProvider: LanguageProvider
) : LanguageManager {
    /**
     * If loading either source throws, only the system languages are matched, so a broken stored
     * configuration never stops a language being returned.
     */
    override suspend fun getCurrentLanguageOrDefault(): Language =
        try {
            val configuration = configurationManager.loadConfiguration()
            val systemLanguages = getSystemLanguagesUseCase.getSystemLanguages()
            resolveLanguage(configuration, systemLanguages) ?: LocaleSettings.defaultLocale
        } catch (_: Throwable) {
            findMatchingLanguage(getSystemLanguagesUseCase.getSystemLanguages()) ?: LocaleSettings.defaultLocale
        }

    override suspend fun setLanguage(language: Language?) {
        val configuration = configurationManager.loadConfiguration()
        // Comparing locales skips needless writes; null against null also returns early.
        if (configuration.language?.locale == language?.locale) return
        configurationManager.updateUserPreferredConfiguration(configuration.copy(language))
    }

    override fun getLanguages(): List<Language> = languageProvider.getSupportedLanguages()

    private fun resolveLanguage(configuration: UserConfiguration, systemLanguage: List<Language>): Language? {
        // A stored language replaces the system list rather than being tried first. If it has no
        // supported match, the result is null and the caller uses the default, not a system
        // language.
        var currentUserLanguages = configuration.language?.let { listOf(it) } ?: systemLanguage

        return findMatchingLanguage(currentUserLanguages)
    }

    private fun findMatchingLanguage(locales: List<Language>): Language? {
        for (local in locales) {
            // Candidates are tried in list order, and the first one that gets any best match wins.
            val availableLocales = getLanguages().map { it.locale }
            LocaleUtils.bestMatch(local.locale, availableLocales)?.also {
                return Language(it)
            }
        }
        return null
    }
}
