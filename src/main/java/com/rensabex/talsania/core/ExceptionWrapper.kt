/*
 * Turns any Throwable into an IOException: wrap returns IOExceptions unchanged and wraps any other
 * throwable, which wrappedCause gives back.
 */
package com.rensabex.talsania.core

import java.io.IOException

class ExceptionWrapper(cause: Throwable) : IOException(cause) {
    companion object {
        fun wrap(exception: Throwable): IOException {
            return if (exception is IOException) {
                exception
            } else {
                ExceptionWrapper(exception)
            }
        }
    }

    val wrappedCause: Throwable
        get() = cause!!
}
