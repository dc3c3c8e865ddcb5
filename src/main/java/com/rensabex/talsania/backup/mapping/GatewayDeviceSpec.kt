/*
 * Describes a gateway as read from backup data and turns it into a Gateway once a matching known
 * gateway type is found.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.ByteString
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.MacAddress

internal class GatewayDeviceSpec(
    val brand: String,
    val model: String,
    val shortAddress: MacAddress,
    val macAddress: ByteString?,
    val typeCode: String?,
    val variant: String?,
    val name: String
) {

    /**
     * Takes the first type whose brand and name equal brand and model, and returns null if there
     * is none. The new gateway gets id 0, typeCode becomes its serial number and variant becomes
     * its firmware id.
     */
    fun toDevice(gatewayTypes: List<GatewayType>): Gateway? {
        val gatewayType = gatewayTypes.firstOrNull {
            it.brand == brand && it.name == model
        } ?: return null

        return Gateway(
            id = 0,
            macAddress = macAddress,
            shortAddress = shortAddress,
            name = name,
            serialNumber = typeCode,
            firmwareId = variant,
            type = gatewayType
        )
    }
}
