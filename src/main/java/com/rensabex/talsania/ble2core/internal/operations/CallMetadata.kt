/*
 * Picks the command transformation that addresses a ZCL call: broadcast, one group, all groups, or
 * a unicast light by short address.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ble.Endpoint
import model.formatHexInOrder
import java.nio.ByteOrder

data class CallMetadata(
    val destination: Destination,
    val deviceVersion: DeviceVersion
) {
    /**
     * The optional endpoint reaches only the broadcast and unicast transformations; both group
     * branches ignore it.
     */
    fun toCall(endpoint: Endpoint? = null) = when (destination) {
        Destination.Broadcast -> BroadcastEndpointTransformation(
            endpoint
        )
        is Destination.GroupDestination.Specific -> ZoneAddressTransformation(destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
        is Destination.GroupDestination.AllGroups -> DefaultGroupTransformation()
        is Destination.Unicast -> when (deviceVersion) {
            // SSKU devices get the light-address transformation combined with the default-address
            // transformation; every other version gets the light-address one alone.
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
