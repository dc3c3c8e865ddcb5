package app.i18n

import app.addlight.state.Language

interface LanguageManager {
    suspend fun getCurrentLanguageOrDefault(): Language

    /**
     * A null language returns the app to the system languages.
     */
    suspend fun setLanguage(language: Language?)

    fun getLanguages(): List<Language>
}
