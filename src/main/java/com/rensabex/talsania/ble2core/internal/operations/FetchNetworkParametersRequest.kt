/*
 * Binds a BleDevice to the receiver's fetchNetworkParameters, and invoking it returns that ApiCall
 * of NetworkParameters unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.NetworkParameters
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

/**
 * An instance can be invoked again, and each invoke calls the receiver anew.
 */
internal class FetchNetworkParametersRequest(private val bleDevice: BleDevice) :
    (CwpOperations) -> ApiCall<NetworkParameters> {
    override fun invoke(receiver: CwpOperations): ApiCall<NetworkParameters> =
        receiver.fetchNetworkParameters(bleDevice)
}
