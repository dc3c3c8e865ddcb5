package com.rensabex.talsania.ui.models

import app.addlight.state.Language

/**
 * A row of the language list: one of the app's languages, or the system default.
 */
sealed class LanguageSelectionItem {
    abstract val id: String

    data class LanguageLocale(val language: Language) : LanguageSelectionItem() {
        override val id: String get() = language.locale.toLanguageTag()
    }

    object DefaultLocale : LanguageSelectionItem() {
        override val id: String = ""
    }
}
