/*
 * Builds GroupParameters from a NetworkParamsResponse but takes the network key from the
 * constructor, not from the response, so every response mapped by one instance gets the same key.
 */
package com.rensabex.talsania.ble2core

import app.model3.GroupParameters
import app.ble.response.NetworkParamsResponse

class GroupParametersMapper(
    private val networkKey: String
) : (NetworkParamsResponse) -> GroupParameters {
    /**
     * Each call only reads the response and returns a new GroupParameters object.
     */
    override operator fun invoke(
        networkParams: NetworkParamsResponse
    ): GroupParameters {
        // The fields copy across by name.
        return GroupParameters(
            networkKey = networkKey,
            networkPanId = networkParams.networkPanId,
            radioTxPower = networkParams.radioTxPower,
            networkChannel = networkParams.networkChannel,
            stackProfile = networkParams.stackProfile,
            nodeType = networkParams.nodeType,
            networkUpdateId = networkParams.networkUpdateId,
        )
    }
}
