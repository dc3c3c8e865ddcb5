package app.ble.device

import kotlin.time.Duration

/**
 * Connect, read and write default to Int.MAX_VALUE, so each still fits in an Int; the notification
 * timeout alone defaults to -1.
 */
internal data class Timeout(
    val connectTimeoutMillis: Long = Int.MAX_VALUE.toLong(),
    val readTimeoutMillis: Long = Int.MAX_VALUE.toLong(),
    val writeTimeoutMillis: Long = Int.MAX_VALUE.toLong(),
    val notificationTimeoutMillis: Long = -1L
) {
    /**
     * Only the notification timeout changes; the other three keep their current values in the
     * copy.
     */
    fun withNotificationTimeout(timeoutMillis: Long) =
        copy(notificationTimeoutMillis = Duration.toMillis(timeoutMillis))
}
