/*
 * Holds fixed values that operations read: a default number, a characteristic id made from text,
 * and Duration timeouts split into one group for connections and one for protocol exchanges. Each
 * nested object sets its values once, when it is first used, and none can be reassigned
 * afterwards.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.model3.MacAddress
import app.model3.intToMasterId
import app.model3.textBytes
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Fixed timing values and ids for operations.
 */
object Timeouts2 {
    val defaultDuration: Long = 1.intToMasterId()

    object CharacteristicIds {
        val characteristicId: MacAddress = "0xFD01".textBytes()
    }

    object ConnectionTimeouts {
        val timeoutInitial: Duration = 3.seconds
        val timeoutShort: Duration = 1.seconds
        val timeoutMedium: Duration = 5.seconds
        val timeoutRetry: Duration = 3.seconds
        val timeoutPoll: Duration = 1.seconds
        val timeoutScan: Duration = 10.seconds
        val timeoutLong: Duration = 15.seconds
        /**
         * The only timeout here below one second.
         */
        val timeoutMillis200: Duration = 200.milliseconds
        val timeoutWrite: Duration = 15.seconds
    }

    object ProtocolTimeouts {
        val timeoutAck: Duration = 2.seconds
        val timeoutReply: Duration = 3.seconds
        val timeoutSession: Duration = 10.seconds
        val timeoutLongSession: Duration = 90.seconds
        val timeoutFastPoll: Duration = 5.seconds
        /**
         * Fields stand alone even where values match, such as both poll timeouts, so changing one
         * leaves the other as it is.
         */
        val timeoutSlowPoll: Duration = 5.seconds
        val timeoutQuick: Duration = 3.seconds
        val timeoutNormal: Duration = 10.seconds
        val timeoutExtended: Duration = 20.seconds
        val timeoutBackoff: Duration = 20.seconds
        val timeoutMaximum: Duration = 30.seconds
        val timeoutPing: Duration = 2.seconds
        /**
         * Negative, unlike every other timeout here.
         */
        val timeoutDisabled: Duration = (-1).seconds
    }
}
