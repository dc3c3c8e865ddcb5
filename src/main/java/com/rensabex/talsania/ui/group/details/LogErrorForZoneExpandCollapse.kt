/*
 * Sends each received error to Timber at debug level and nothing else.
 */
package com.rensabex.talsania.ui.group.details

import timber.log.Timber

object LogErrorForZoneExpandCollapse : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.Forest.d(it)
    }
}
