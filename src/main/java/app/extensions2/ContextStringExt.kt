package app.extensions2

import android.content.Context

/**
 * ContextStringKt.getNormalizedAppName under the name the Kotlin screens import.
 */
fun Context.getNormalizedAppName(): String = ContextStringKt.getNormalizedAppName(this)
