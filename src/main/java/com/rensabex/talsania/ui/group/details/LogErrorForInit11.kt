/*
 * Logs each received error at debug level through Timber, with no recovery.
 */
package com.rensabex.talsania.ui.group.details

import timber.log.Timber

object LogErrorForInit11 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.Forest.d(error)
    }
}
