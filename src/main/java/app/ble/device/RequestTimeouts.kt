/*
 * Sets a request's notification timeout in whole milliseconds, on a default Timeout when config is
 * null.
 */
@file:JvmName("RequestTimeoutsKt")

package app.ble.device

import kotlin.time.Duration

fun Request.withNotificationTimeout(timeout: Duration): Request =
    withConfig((config ?: Timeout()).withNotificationTimeout(timeout.inWholeMilliseconds))
