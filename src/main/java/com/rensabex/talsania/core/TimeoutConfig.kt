/*
 * Fixed kotlin.time Duration values for waits, retries and timeouts, each built once when the
 * object is first used. The two upper-case getters turn stepDelay and disconnectTimeout into whole
 * milliseconds on every read.
 */
package com.rensabex.talsania.core

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Fixed timing constants.
 */
object TimeoutConfig {
    val responseTimeout = 300.milliseconds
    val handshakeTimeout = 2.seconds
    val burstDelay = 200.milliseconds
    val writeRetryDelay = 3.seconds
    val gattTimeout = 10.seconds
    val retryInterval = 2.seconds
    val idleTimeout = 3.seconds
    val readRetryDelay = 3.seconds
    /**
     * pollInterval, pollDelay and burstDelay are all 200 ms but are separate values, so changing
     * one leaves the others as they are.
     */
    val pollInterval = 200.milliseconds
    val waitDelay = 500.milliseconds
    val connectTimeout = 10.seconds
    val reconnectDelay = 5.seconds
    val shortRetryDelay = 3.seconds
    val pairingTimeout = 2.seconds
    val settleDelay = 500.milliseconds
    val stepDelay = 500.milliseconds
    val closeTimeout = 5.seconds
    val resetDelay = 500.milliseconds
    val sessionTimeout = 5.seconds
    val disconnectTimeout = 5.seconds

    /** The step and disconnect waits in milliseconds, as the light helpers take them. */
    val STEP_DELAY: Long get() = stepDelay.inWholeMilliseconds
    /**
     * With disconnectTimeout at 5 s this returns 5000, and STEP_DELAY returns 500.
     */
    val DISCONNECT_TIMEOUT: Long get() = disconnectTimeout.inWholeMilliseconds
    /** The pause before a failed commissioning closes its connection. */
    val disconnectDelay = 1.seconds
    val bondTimeout = 2.seconds
    val pollDelay = 200.milliseconds
    val commandDelay = 500.milliseconds
    val zeroDelay = 0.seconds
    val notifyDelay = 500.milliseconds
    val finalDelay = 3.seconds
    val scanDuration = 45.seconds
}
