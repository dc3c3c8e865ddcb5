/*
 * Wraps GATT operations in a timeout that races against getting a connection. Each call schedules
 * a timer on the scheduler for the request's connectionTimeout, then calls either
 * gattInitializer.acquire or, for connect, the next interceptor. The wrapping callback shares the
 * timer's future and an AtomicBoolean flag. On success the ConnectionState is stored on the chain
 * and the same operation is passed further down. A timer handler that finds the flag unset drops
 * the pooled connection and reports a timeout; all but onListenTimeout first ask
 * cancelIfAlreadyConnected whether a usable connection exists.
 */
package com.rensabex.talsania.obdazo

import com.rensabex.talsania.obdazo.internal.BleInterceptor
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.ScanResultCallback
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.CancellableCallbacksKt
import app.ble3.ServiceCharacteristicMatcher
import app.logging.logDebug
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acquires a GATT connection before an operation is passed down the chain and fails the
 * operation with a timeout error when it does not complete in time.
 */
class ConnectInterceptor(
    private val obdaZo: ObdaZo,
    private val scheduler: ScheduledExecutorService = obdaZo.scheduler
) : Interceptor {

    /**
     * Timeout handler for connect. If the device still has a valid connection with services
     * when the timer fires, nothing is reported.
     */
    private fun onConnectTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        cancelIfAlreadyConnected(device) {
            // getAndSet means the timeout is reported at most once per operation; if the flag is
            // already set, the caller's callback is not called from here.
            if (!resolved.getAndSet(true)) {
                    it.failWithTimeout(device, callback)
            }
        }
    }

    private fun failWithTimeout(
        device: BluetoothDevice2,
        callback: OperationCallback
    ) {
        // The pool entry for this MAC address is removed before onError is called, so it is
        // already gone from the pool when the caller sees the timeout.
        obdaZo.gattInitializer.allocation.pool.removeConnection(device.macAddress)
        callback.onError(BleConnectionError(message = "timeout"))
    }

    // Runs op unless the device has a valid connection with at least one service.
    private fun cancelIfAlreadyConnected(
        device: BluetoothDevice2,
        op: () -> Unit
    ) {
        // The lookup goes by MAC address only; the ConnectionState stored on the chain is not
        // consulted here.
        val currentConnection = obdaZo.gattInitializer.allocation.pool.getConnection(device.macAddress)
        when (currentConnection) {
            null -> op()
            else -> {
                // Skipping op needs all three checks to pass. For example, if isConnected() is
                // true, statusControl reports connected and services holds 3 entries, op is
                // skipped. With an empty service list the timer still fails the call. A missing
                // pool entry runs op at once.
                if (!currentConnection.gatt.isConnected() ||
                    !obdaZo.gattInitializer.allocation.statusControl
                        .isGattConnected(currentConnection.gatt) ||
                    currentConnection.gatt.services.isEmpty()
                ) {
                    op()
                }
            }
        }
    }

    /**
     * Unlike the other timeout handlers, this one does not check the pooled connection: whenever
     * the flag is unset it drops the pool entry and reports the timeout to the listener.
     */
    private fun onListenTimeout(
        resolved: AtomicBoolean,
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        listener: GattOperationCallback
    ) {
        if (!resolved.getAndSet(true)) {
            it.obdaZo.gattInitializer.allocation.pool
                .removeConnection(device.macAddress)
            listener.onError(BleConnectionError(message = "timeout"))
        }
    }

    /**
     * Same steps as onConnectTimeout: the pooled connection check runs first, then the flag
     * decides whether the timeout is reported.
     */
    private fun onReadCharacteristicTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        cancelIfAlreadyConnected(device) {
            if (!resolved.getAndSet(true)) {
                it.failWithTimeout(device, callback)
            }
        }
    }

    /**
     * Same steps as onConnectTimeout, used by the readMtu timer.
     */
    private fun onReadMtuTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        cancelIfAlreadyConnected(device) {
            if (!resolved.getAndSet(true)) {
                it.failWithTimeout(device, callback)
            }
        }
    }

    /**
     * Same steps as onConnectTimeout, used by the requestMtu timer.
     */
    private fun onRequestMtuTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        cancelIfAlreadyConnected(device) {
            if (!resolved.getAndSet(true)) {
                it.failWithTimeout(device, callback)
            }
        }
    }

    private fun onWriteWithoutResponseTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        // The log line comes before the connection check, so it is written even when the timeout
        // is then suppressed.
        logDebug("Canceling call")
        cancelIfAlreadyConnected(device) {
            if (!resolved.getAndSet(true)) {
                it.failWithTimeout(device, callback)
            }
        }
    }

    /**
     * Timeout handler for writes with a value. It behaves the same as onWriteWithoutResponseTimeout.
     */
    private fun onWriteTimeout(
        it: ConnectInterceptor,
        device: BluetoothDevice2,
        resolved: AtomicBoolean,
        callback: OperationCallback
    ) {
        logDebug("Canceling call")
        cancelIfAlreadyConnected(device) {
            if (!resolved.getAndSet(true)) {
                it.failWithTimeout(device, callback)
            }
        }
    }

    /**
     * No timer is started. disconnect and discovery go straight to the next interceptor.
     */
    override fun disconnect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) {
        chain.next().disconnect(chain, device, callback)
    }

    override fun startDiscovery(
        chain: Interceptor.Chain,
        request: DiscoveryRequest,
        listener: ScanResultCallback
    ) {
        chain.next().startDiscovery(chain, request, listener)
    }

    override fun requestMtu(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        mtu: Int,
        callback: OperationCallback
    ) {
        // Each call gets a new flag, and the timer and the wrapped callback share it, so both see
        // the same state for this one operation.
        val resolved = AtomicBoolean(false)
        // The delay is counted in milliseconds from this point, before acquire starts. For
        // example, a connectionTimeout of 5000 fires 5 s later, whatever part of that time
        // connection setup has used.
        val future =
            scheduler.schedule(Runnable { onRequestMtuTimeout(this, device, resolved, callback) }, chain.request.connectionTimeout, TimeUnit.MILLISECONDS)
        // The matcher { true } accepts any candidate, so MTU requests are not tied to a service or
        // characteristic, unlike the characteristic operations.
        obdaZo.gattInitializer.acquire(
            device.macAddress,
            { true },
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(value: Any?) {
                    // A value that is not a ConnectionState throws ClassCastException. The chain
                    // must be a BleInterceptor.Chain, and the connection is stored before next()
                    // so it is already set when the next interceptor runs.
                    value as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(value)
                    // The caller's own callback is passed downstream, not the wrapper, so the
                    // result of the MTU request goes straight to the caller.
                    chain.next().requestMtu(chain, device, mtu, callback)
                }
            }, 
                future,
                resolved
            )
        )
    }

    override fun readCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        callback: OperationCallback
    ) {
        val resolved = AtomicBoolean(false)
        val future =
            scheduler.schedule(
                Runnable { onReadCharacteristicTimeout(this, device, resolved, callback) },
                chain.request.connectionTimeout,
                TimeUnit.MILLISECONDS
            )
        // ServiceCharacteristicMatcher built from the spec is the acquire criterion here, where
        // the MTU calls accept any connection.
        obdaZo.gattInitializer.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristicSpec),
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(value: Any?) {
                    value as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(value)
                    chain.next().readCharacteristic(chain, device, characteristicSpec, callback)
                }
            }, 
                future,
                resolved
            )
        )
    }

    override fun writeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback
    ) {
        val resolved = AtomicBoolean(false)
        // Write timeouts use onWriteTimeout, which still delivers the timeout error.
        val future =
            scheduler.schedule(
                Runnable { onWriteTimeout(this, device, resolved, callback) },
                chain.request.connectionTimeout,
                TimeUnit.MILLISECONDS
            )
        // The flow matches readCharacteristic, with the value bytes carried unchanged to the next
        // interceptor.
        obdaZo.gattInitializer.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristicSpec),
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(connection: Any?) {
                    connection as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(connection)
                    chain.next().writeCharacteristic(chain, device, characteristicSpec, value, callback)
                }
            }, 
                future,
                resolved
            )
        )
    }

    override fun connect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) {
        // No acquire happens here. The timer covers only the downstream connect and uses the
        // connect timeout handler.
        val resolved = AtomicBoolean(false)
        val future =
            scheduler.schedule(Runnable { onConnectTimeout(this, device, resolved, callback) }, chain.request.connectionTimeout, TimeUnit.MILLISECONDS)
        // The wrapper is handed to next().connect itself, so the timer and flag watch the
        // downstream connect rather than an acquire.
        chain.next().connect(
            chain,
            device,
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(value: Any?) {
                    value as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(value)
                    // The result goes back to the caller instead of a further operation being
                    // forwarded, since connect is itself the requested operation.
                    callback.onSuccess(value)
                }
            }, 
                future,
                resolved
            )
        )
    }

    override fun writeCharacteristicWithoutResponse(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback
    ) {
        val resolved = AtomicBoolean(false)
        // The timer for writes without response goes through onWriteWithoutResponseTimeout.
        val future =
            scheduler.schedule(Runnable { onWriteWithoutResponseTimeout(this, device, resolved, callback) }, chain.request.connectionTimeout, TimeUnit.MILLISECONDS)
        // Same acquire-then-forward flow as writeCharacteristic, ending in
        // writeCharacteristicWithoutResponse downstream.
        obdaZo.gattInitializer.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristicSpec),
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(connection: Any?) {
                    connection as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(connection)
                    chain.next()
                        .writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback)
                }
            }, 
                future,
                resolved
            )
        )
    }

    override fun subscribeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        listener: GattOperationCallback
    ) {
        val resolved = AtomicBoolean(false)
        val future =
            scheduler.schedule(Runnable { onListenTimeout(resolved, this, device, listener) }, chain.request.connectionTimeout, TimeUnit.MILLISECONDS)
        // A plain OperationCallback is used here instead of withCancellation. Both branches below
        // do the getAndSet and cancel the future themselves.
        this.obdaZo.gattInitializer.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristicSpec),
            object : OperationCallback {
                override fun onError(error: BleError) {
                    // Only the first of this error, onSuccess and onListenTimeout to set the flag
                    // acts. cancel(true) stops the pending timer.
                    if (!resolved.getAndSet(true)) {
                        future.cancel(true)
                        listener.onError(error)
                    }
                }

                override fun onSuccess(value: Any?) {
                    value as ConnectionState
                    ((chain as BleInterceptor.Chain)).setConnection(value)
                    // The subscription goes downstream only if the timer has not already set the
                    // flag. Once the flag is set here, onListenTimeout does nothing even if it
                    // still runs.
                    if (!resolved.getAndSet(true)) {
                        future.cancel(true)
                        chain.next().subscribeCharacteristic(chain, device, characteristicSpec, listener)
                    }
                }
            }
        )
    }

    override fun readMtu(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) {
        val resolved = AtomicBoolean(false)
        val future =
            scheduler.schedule(Runnable { onReadMtuTimeout(this, device, resolved, callback) }, chain.request.connectionTimeout, TimeUnit.MILLISECONDS)
        // Like requestMtu, any connection is accepted, and the original callback receives the
        // downstream readMtu result.
        obdaZo.gattInitializer.acquire(
            device.macAddress,
            { true },
            CancellableCallbacksKt.withCancellation(object : OperationCallback {
                override fun onError(error: BleError) {
                    callback.onError(error)
                }

                override fun onSuccess(value: Any?) {
                    value as ConnectionState
                    (chain as BleInterceptor.Chain).setConnection(value)
                    chain.next().readMtu(
                        chain,
                        device,
                        callback
                    )
                }
            }, 
                future,
                resolved
            )
        )
    }
}
