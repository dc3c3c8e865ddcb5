package app.core.model

/**
 * The values a light reports for its ZigBee Green Power sink table (items 12, 13, 15 and 16 of the
 * GPSinkTableReq response, in that order).
 */
data class SinkTable(
    val sinkId: Long,
    val sinkGroup: Long,
    val sinkAddress: Long,
    val sinkEndpoint: Long,
)
