package commissioning

import app.model3.ByteString

/**
 * The reply of each queried ZigBee MAC address, or null where the light did not answer in time.
 */
data class ShortAddressResult(val shortAddresses: Map<ByteString, Any?>) {
    /** Each extended address with the addresses its node answered with, null where none answered. */
    @Suppress("UNCHECKED_CAST")
    val addresses: Map<ByteString, app.core.model.ZigbeeAddresses?> get() = shortAddresses as Map<ByteString, app.core.model.ZigbeeAddresses?>
}
