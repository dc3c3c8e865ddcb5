package app.core.model

import app.model3.ByteString

/**
 * Represents a gateway advertisement.
 */
data class GatewayAdvertisement(
    val macAddress: ByteString,
    val deviceName: String,
    val rssi: Int,
    val panId: Long?,
    val networkAddress: String?
) {
    // True when both the PAN id and the network address are known.
    val isComplete: Boolean = panId != null && networkAddress != null
}
