package app.extensions2

import android.content.res.Configuration
import java.util.Locale

/**
 * Null for an empty locale list, the first locale otherwise.
 */
val Configuration.primaryLocale: Locale?
    get() = locales.takeUnless { it.isEmpty }?.get(0)
