package com.rensabex.talsania.ble2core.internal.operations.gateways

import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaBleOperationDispatcher
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Call
import app.connection.factory.DiscoveryClient
import app.ble.device.Advertisement
import app.ble.device.BluetoothDevice2
import app.gateway2.GatewayOperations
import app.model3.GroupParameters
import app.model3.MacAddress

/**
 * TalsaNia Gateway Specification Dispatcher is a subclass of TalsaNiaBleOperationDispatcher
 * that delegates gateway operations either to the default or to the legacy gateway,
 * depending on the advertisement of the device.
 */
class TalsaNiaGatewaySpecificationDispatcher(
    bleCacheRoutine: DiscoveryClient,
    private val defaultGateway: GatewayOperations,
    private val legacyGateway: GatewayOperations,
) : TalsaNiaBleOperationDispatcher(bleCacheRoutine), GatewayOperations {
    /**
     * Reads a fixed offset, so the raw package must hold at least six bytes.
     */
    private fun getAdvertisementType(advertisement: Advertisement): Byte {
        return advertisement.rawAdvertisementPackage[5]
    }

    /**
     * Disconnect goes to the gateway chosen for this device, so it uses the same default or legacy
     * variant as the device's other operations.
     */
    override fun createSecureRequest(device: BluetoothDevice2): Call<*> = callOnDevice(device) {
        it.createSecureRequest(device)
    }

    override fun createRequest(device: BluetoothDevice2): Call<*> = callOnDevice(device) {
        it.createRequest(device)
    }

    override fun defaultDelegate() = defaultGateway

    // The legacy gateway is used when byte 5 of the raw advertisement is 0xF0.
    override fun createDelegate(advertisement: Advertisement) = when (getAdvertisementType(advertisement)) {
        // The branch value must be a Byte. 0xF0 as a signed Byte is -16, and every other value,
        // including 0xF7, falls to the default gateway.
        0xF0.toByte() -> legacyGateway
        else -> defaultGateway
    }

    override fun sendGatewayCommand(
        device: BluetoothDevice2,
        gatewayShortAddress: MacAddress,
        parameters: GroupParameters,
    ): CancellableTask {
        // Commissioning returns a CancellableTask rather than a Call, hence the event-call variant
        // of the delegate lookup.
        return callEventOnDevice(device) {
            (it as GatewayOperations).sendGatewayCommand(device, gatewayShortAddress, parameters)
        }
    }

    companion object
}
