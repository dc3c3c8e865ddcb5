/*
 * Copies plain text to the system clipboard under a fixed label and, when a message is given,
 * shows it as a short toast.
 */
package com.rensabex.talsania.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardHelper {
    fun copyToClipboard(context: Context, textToCopy: String, message: String?) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ClipCopy", textToCopy)
        clipboardManager.setPrimaryClip(clip)
        // A null message skips the toast; the copy still happens.
        message?.let {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
