package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ZclDestination
import com.rensabex.talsania.core.ble.Endpoint
import model.formatHexInOrder
import java.nio.ByteOrder

/**
 * Picks the address transformation for a command from its destination and, for unicast, the device
 * version.
 */
internal data class CallMetadata(
    val destination: ZclDestination,
    val deviceVersion: DeviceVersion
) {
    /**
     * The endpoint reaches only broadcast and unicast transformations; group destinations ignore
     * it.
     */
    fun toCall(endpoint: Endpoint? = null) = when (destination) {
        ZclDestination.Broadcast -> BroadcastEndpointTransformation(
            endpoint
        )
        is ZclDestination.GroupDestination.SpecificGroup -> ZoneAddressTransformation(destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
        is ZclDestination.GroupDestination.AllGroups -> DefaultGroupTransformation()
        is ZclDestination.Unicast -> when (deviceVersion) {
            // SSKU unicast combines the light-address transformation with the default-address one,
            // light address listed first.
            DeviceVersion.SSKU -> {
                CompositeCommandTransformation(
                    LightAddressTransformation(destination.shortAddress, endpoint),
                    DefaultAddressTransformation()
                )
            }
            else -> LightAddressTransformation(destination.shortAddress, endpoint)
        }
    }
}
