/*
 * Debug-logs every error that reaches it through Timber, with no further handling.
 */
package com.rensabex.talsania.ui.group.details

import timber.log.Timber

object LogErrorForPageChange : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.Forest.d(it)
    }
}
