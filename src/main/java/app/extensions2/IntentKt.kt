/*
 * Intent helpers: extras that must be present, and an intent kept only when some activity can
 * handle it.
 */
@file:JvmName("IntentKt")

package app.extensions2

import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Intent.requireExtras(): Bundle = extras ?: throw IllegalStateException("Extras don't exist.")

fun Intent.ifResolvable(context: Context): Intent? =
    if (resolveActivity(context.packageManager) == null) null else this
