package app.addlight.state

import app.model2.Item
import java.util.Locale

/**
 * A language the app can be shown in, held as its Locale.
 */
data class Language(val locale: Locale) : Item<Locale> {
    override val item: Locale
        get() = locale
}
