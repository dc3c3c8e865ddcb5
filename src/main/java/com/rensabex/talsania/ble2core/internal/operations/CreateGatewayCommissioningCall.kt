/*
 * Bundles a device, its short network address and GatewayCommissioningData, and on invocation asks
 * CwpOperations.createGatewayCommissioning for the call.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.data.GatewayCommissioningData
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class CreateGatewayCommissioningCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val data: GatewayCommissioningData,
) : (CwpOperations) -> EventCall<GatewayCommissioningStep, Unit> {
    /**
     * This yields an EventCall parameterised by GatewayCommissioningStep and Unit rather than an
     * ApiCall, and nothing reaches the executor before invoke runs.
     */
    override fun invoke(executor: CwpOperations): EventCall<GatewayCommissioningStep, Unit> =
        executor.createGatewayCommissioning(device, shortNwkAddress, data)
}
