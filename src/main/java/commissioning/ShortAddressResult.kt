package commissioning

import app.model3.ByteString

/**
 * The reply of each queried ZigBee MAC address, or null where the light did not answer in time.
 */
data class ShortAddressResult(val shortAddresses: Map<ByteString, Any?>)
