/*
 * Pairs a BleDevice with an InitialConfiguration and, when invoked, hands both to the receiver's
 * loadInitialBehaviorLevel; the configuration reference is passed on, not copied here.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.obdazo.BleDevice

internal class LoadInitialBehaviorLevelRequest(
    private val bleDevice: BleDevice,
    private val configuration: InitialConfiguration
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.loadInitialBehaviorLevel(
            bleDevice,
            configuration
        )
}
