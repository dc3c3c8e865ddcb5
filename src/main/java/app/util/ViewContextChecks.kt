package app.util

import android.content.Context

/**
 * Checks that a view model was handed a context before it works with it.
 */
object ViewContextChecks {
    @JvmStatic
    fun requireContext(context: Context?): Context = requireNotNull(context) { "context is required" }
}
