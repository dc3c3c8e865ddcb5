/*
 * Holds two fixed Timeout presets in milliseconds, each built on first access and then reused for
 * the life of the process.
 */
package com.rensabex.talsania.obdazo.internal.gatt.specifics

import app.ble.device.Timeout
import java.util.concurrent.TimeUnit

object Timeouts {
    val DEFAULT by lazy {
        // TimeUnit turns seconds into milliseconds: 10 s becomes 10000 ms for connection, and 5 s
        // becomes 5000 ms each for write and read.
        Timeout(
            connectionTimeout = TimeUnit.SECONDS.toMillis(10),
            writeTimeout = TimeUnit.SECONDS.toMillis(5),
            readTimeout = TimeUnit.SECONDS.toMillis(5)
        )
    }

    /**
     * Connection and read limits match DEFAULT; write rises from 5 s to 35 s.
     */
    val SLOW_WRITE by lazy {
        Timeout(
            connectionTimeout = TimeUnit.SECONDS.toMillis(10),
            writeTimeout = TimeUnit.SECONDS.toMillis(35),
            readTimeout = TimeUnit.SECONDS.toMillis(5)
        )
    }
}
