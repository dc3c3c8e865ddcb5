/*
 * Holds a device and a Destination. When invoked, it asks CwpOperations.createGatewayReset for an
 * EventCall parameterised by GatewayRemovalStep and Unit, passing exactly the values given at
 * construction.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.GatewayRemovalStep
import com.rensabex.talsania.obdazo.BleDevice

internal class CreateGatewayResetCall(
    private val device: BleDevice,
    private val destination: Destination,
) : (CwpOperations) -> EventCall<GatewayRemovalStep, Unit> {
    override fun invoke(executor: CwpOperations): EventCall<GatewayRemovalStep, Unit> =
        executor.createGatewayReset(device, destination)
}
