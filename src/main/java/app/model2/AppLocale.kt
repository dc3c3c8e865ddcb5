/*
 * Models the app's locale choice as a nullable Locale: the default case carries none, and a
 * language case carries its Language's locale.
 */
package app.model2

import app.addlight.state.Language
import java.util.Locale

sealed class AppLocale : Item<Locale?> {

    object DefaultLocale : AppLocale() {

        private val locale = SimpleItem<Locale?>(null)
        override val item: Locale?
            get() = locale.item
    }

    class LanguageLocale(
        val language: Language,
    ) : AppLocale() {
        /**
         * Reads language.item once, at construction.
         */
        private val locale = SimpleItem(language.item)
        override val item: Locale?
            get() = locale.item
    }
}
