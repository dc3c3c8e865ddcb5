/*
 * Shows a short-duration toast of a plain text message from any context.
 */
@file:JvmName("ToastKt")

package app.extensions2

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
