/*
 * A singleton that passes any Throwable straight to logErrorDefault and adds nothing.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.logging.logErrorDefault

object LogErrorDelegate {
    fun logError(throwable: Throwable) {
        logErrorDefault(throwable)
    }
}
