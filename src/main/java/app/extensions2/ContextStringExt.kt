package app.extensions2

import android.content.Context

/**
 * ContextStringKt.getNormalizedAppName and getAppName under the names the Kotlin files import.
 */
fun Context.getNormalizedAppName(): String = ContextStringKt.getNormalizedAppName(this)

fun Context.getAppName(): String = ContextStringKt.getAppName(this)
