package com.rensabex.talsania.arch.errors

import app.errors.ErrorFilter

// Consumes errors of the checked type by passing them to the handler; other errors pass through.
open class InstanceCheckPlugin<T : Throwable>(private val check: Class<T>, private val handler: (T) -> Unit): ErrorFilter {
    /**
     * Subclasses of the checked type match too; returning null marks the error as consumed.
     */
    override fun filter(error: Throwable): Throwable? {
        return if (check.isInstance(error)) {
            val cast = check.cast(error)
            handler(cast as T)
            null
        } else {
            error
        }
    }
}
