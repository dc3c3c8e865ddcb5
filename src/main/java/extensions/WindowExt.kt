package extensions

import android.view.Window
import app.extensions2.WindowKt

/**
 * app.extensions2.WindowKt's statics under the extension form the Kotlin screens call them in.
 */
fun Window.keepScreenOn() = WindowKt.keepScreenOn(this)

fun Window.clearKeepScreenOn() = WindowKt.clearKeepScreenOn(this)
