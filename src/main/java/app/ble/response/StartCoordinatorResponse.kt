/*
 * Holds the network settings returned when a coordinator is started.
 */
package app.ble.response

data class StartCoordinatorResponse(
    val networkPanId: String,
    val networkExtPanId: String,
    val networkChannel: Long,
    val networkKey: String
) {
    /**
     * Valid only when no string field is blank and the channel is not -1.
     */
    val isValid: Boolean
        get() = listOf(
            networkPanId,
            networkExtPanId,
            networkKey
        ).none(String::isBlank) && networkChannel != -1L

    companion object
}
