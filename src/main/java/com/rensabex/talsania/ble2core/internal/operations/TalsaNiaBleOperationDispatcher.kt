/*
 * Chooses the request factory used to talk to a given Bluetooth device, then runs a caller's
 * operation with that factory. delegate first looks for the device in the client's current
 * connection and discovery lists, matching by MAC address. If neither list gives an advertisement,
 * it runs a timed scan. A found advertisement goes to createDelegate; otherwise defaultDelegate is
 * used. callOnDevice and callEventOnDevice chain this lookup before the caller's action.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.Advertisement
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.connection.factory.DiscoveryClient
import app.logging.logWarnTagged
import app.model3.textToByteString
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.mapCall
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.obdazo.DiscoveryRequest
import kotlin.time.Duration

abstract class TalsaNiaBleOperationDispatcher(
    private val bleCacheRoutine: DiscoveryClient
) {

    /**
     * One request is shared by every scan, and its scan length equals the session timeout that
     * also bounds the wait.
     */
    private val discoveryRequest = DiscoveryRequest.Builder()
        .withScanDuration(
            scanDuration = Timeouts2.ProtocolTimeouts.timeoutSession.inWholeMilliseconds
        )
        .build()

    protected abstract fun defaultDelegate(): RequestFactory
    protected abstract fun createDelegate(advertisement: Advertisement): RequestFactory

    /**
     * Both MAC addresses are converted to byte strings before comparing. A timeout or any error
     * gives null rather than failing, which makes delegate fall back to defaultDelegate.
     */
    private fun discoverAdvertisement(device: BluetoothDevice2): Call<Advertisement?> = callOn {
        bleCacheRoutine.awaitAdvertisement(discoveryRequest) { advertisement ->
            advertisement.macAddress.textToByteString() == device.macAddress.textToByteString()
        }.wrapBleSource()
            .withTimeout(Timeouts2.ProtocolTimeouts.timeoutSession)
            .onErrorReturnNull()
            .execute() as Advertisement?
    }

    protected fun delegate(device: BluetoothDevice2): Call<RequestFactory> = callOn {
        @Suppress("UNCHECKED_CAST")
        val connectedDevices = bleCacheRoutine.observeErrors().execute() as List<ConnectionState>
        @Suppress("UNCHECKED_CAST")
        val discoveredDevices = bleCacheRoutine.observeDiscovery().execute() as List<Advertisement>
        // A connection counts only if its gatt reports connected and its device MAC matches the
        // requested one. It matters only when the discovery list has no match.
        val connectedAdvertisement = connectedDevices.firstOrNull {
            it.gatt.isConnected &&
                it.gatt.device.macAddress == device.macAddress
        }
        val discoveredAdvertisement = discoveredDevices.firstOrNull {
            it.macAddress == device.macAddress
        } ?:
            // we're already connected, but it never came up on the discovery scan
           if (connectedAdvertisement != null) {
               logWarnTagged(
                   "Discovery \uD83D\uDD0E",
                   "We're already connected to ${connectedAdvertisement.gatt.device}, but it was never discovered."
               )
               // This secure request is executed only for its effect and its result is dropped, so
               // the factory still comes from the scan below.
               defaultDelegate().createSecureRequest(
                   connectedAdvertisement.gatt.device
               ).execute()
               discoverAdvertisement(device).execute()
           } else {
               // no discovered device (and not connected), so try to find it
               discoverAdvertisement(device).execute()
           }

        if (discoveredAdvertisement != null) createDelegate(discoveredAdvertisement) else defaultDelegate()
    }

    /**
     * The factory from call is passed to action, and action's call is cast to Call<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun withDelegate(call: Call<RequestFactory>, action: (RequestFactory) -> Call<*>) =
        call.map { action(it) as Call<Any?> }

    protected fun withEventCallDelegate(
        call: Call<RequestFactory>,
        action: (RequestFactory) -> CancellableTask
    ) = call.mapCall(action)

    /**
     * A new delegate call is built on every invocation.
     */
    protected fun callOnDevice(
        device: BluetoothDevice2,
        action: (RequestFactory) -> Call<*>
    ) = withDelegate(delegate(device), action)

    protected fun callEventOnDevice(
        device: BluetoothDevice2,
        action: (RequestFactory) -> CancellableTask
    ) = withEventCallDelegate(delegate(device), action)
}
