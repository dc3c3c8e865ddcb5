/*
 * Maps an error to null when ignoreErrors is set, and otherwise returns it unchanged.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

class FilterIdentifyError(private val ignoreErrors: Boolean): (Throwable) -> Throwable? {
    override fun invoke(error: Throwable): Throwable? = if (ignoreErrors) null else error
}
