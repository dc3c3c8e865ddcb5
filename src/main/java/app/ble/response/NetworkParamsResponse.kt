/*
 * Holds network parameters read from a response, where -1 marks a number that was not set.
 */
package app.ble.response

data class NetworkParamsResponse(
    val networkPanId: Long,
    val radioTxPower: Long,
    val networkChannel: Long,
    val stackProfile: Long,
    val nodeType: Long,
    val nodeId: Long,
    val networkUpdateId: String
) {

    val isNodeIdUnset: Boolean
        get() = nodeId == -1L

    /**
     * Checks only the PAN id, channel and node id for -1, plus a blank update id.
     */
    val hasUnsetValue: Boolean
        get() = listOf(
            networkPanId,
            networkChannel,
            nodeId,
        ).any { it == -1L } || networkUpdateId.isBlank()

    companion object
}
