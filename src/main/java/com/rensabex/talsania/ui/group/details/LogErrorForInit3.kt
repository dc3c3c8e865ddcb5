/*
 * Writes each incoming error to Timber's debug log and does nothing more.
 */
package com.rensabex.talsania.ui.group.details

import timber.log.Timber

object LogErrorForInit3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.Forest.d(it)
    }
}
