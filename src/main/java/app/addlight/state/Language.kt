package app.addlight.state

import java.util.Locale

data class Language(val locale: Locale)
