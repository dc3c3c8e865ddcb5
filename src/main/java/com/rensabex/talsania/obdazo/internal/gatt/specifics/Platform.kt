/*
 * Picks one Platform subclass per process, lazily on first get(), from the device manufacturer
 * string, so every caller shares the same timeouts.
 */
package com.rensabex.talsania.obdazo.internal.gatt.specifics

import android.os.Build
import app.ble.device.Timeout
import app.obdazo.platform.DefaultTimeoutPlatform
import app.obdazo.platform.LongTimeoutPlatform

abstract class Platform(val timeouts: Timeout) {
    companion object {
        private val INSTANCE by lazy { selectPlatform() }
        fun get() = INSTANCE

        private fun selectPlatform(): Platform {
            // The match is a case-insensitive substring test; a null manufacturer makes the
            // comparison false and falls through to DefaultTimeoutPlatform.
            return if (Build.MANUFACTURER?.contains("huawei", ignoreCase = true) == true) {
                LongTimeoutPlatform()
            } else {
                DefaultTimeoutPlatform()
            }
        }
    }
}
