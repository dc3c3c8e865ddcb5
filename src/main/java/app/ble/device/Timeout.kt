package app.ble.device

/**
 * Connect, read and write default to Int.MAX_VALUE, so each still fits in an Int; the observation
 * timeout alone defaults to -1.
 */
data class Timeout(
    val connectionTimeout: Long = Int.MAX_VALUE.toLong(),
    val readTimeout: Long = Int.MAX_VALUE.toLong(),
    val writeTimeout: Long = Int.MAX_VALUE.toLong(),
    val observationTimeout: Long = -1L
) {
    /**
     * Only the observation timeout changes; the other three keep their current values in the
     * copy.
     */
    fun withNotificationTimeout(timeoutMillis: Long) =
        copy(observationTimeout = timeoutMillis)
}
