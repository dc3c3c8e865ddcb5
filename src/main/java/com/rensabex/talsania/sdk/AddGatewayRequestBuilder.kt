/*
 * Builds a Gateway record from a received advertisement, ignoring its Unit input so it can follow
 * a step that has no result.
 */
package com.rensabex.talsania.sdk

import app.core.model.GatewayAdvertisement
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.MacAddress

class AddGatewayRequestBuilder(
    private val advertisement: GatewayAdvertisement,
    private val macAddress: MacAddress,
    private val gatewayType: GatewayType
) :
    (Unit) -> Gateway {
    /**
     * The gateway's macAddress comes from the advertisement, while the constructor's macAddress
     * fills shortAddress; serialNumber and firmwareId are left null.
     */
    private fun createAddGatewayRequest(it: Unit): Gateway =
        Gateway(
            macAddress = advertisement.macAddress,
            shortAddress = macAddress,
            name = advertisement.deviceName,
            serialNumber = null,
            firmwareId = null,
            type = gatewayType
        )

    override fun invoke(it: Unit): Gateway = createAddGatewayRequest(it)
}
