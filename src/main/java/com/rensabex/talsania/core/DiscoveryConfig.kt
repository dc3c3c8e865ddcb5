package com.rensabex.talsania.core

import kotlin.time.Duration.Companion.seconds

/**
 * Discovery timing: a 15 s timeout and a 5 s retry delay.
 */
object DiscoveryConfig {
    val discoveryTimeout = 15.seconds
    val discoveryRetryDelay = 5.seconds
}
