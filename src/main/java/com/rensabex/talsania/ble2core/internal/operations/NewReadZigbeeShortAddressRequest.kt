/*
 * Carries a BleDevice plus a MacAddress and, when invoked, calls the receiver's
 * newReadZigbeeShortAddress with both, returning an ApiCall of ZigbeeShortAddress, with the
 * MacAddress forwarded unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.ZigbeeShortAddress
import app.model3.MacAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class NewReadZigbeeShortAddressRequest(
    private val bleDevice: BleDevice,
    private val macAddress: MacAddress
) : (CwpOperations) -> ApiCall<ZigbeeShortAddress> {
    override fun invoke(receiver: CwpOperations): ApiCall<ZigbeeShortAddress> =
        receiver.newReadZigbeeShortAddress(
            bleDevice,
            macAddress
        )
}
