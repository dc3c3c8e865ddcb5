/*
 * Keeps a map of recently seen BLE connection states, keyed by MAC address, and hands out sorted
 * snapshots of it. The inner interceptor wraps each callback it passes down the chain. When an
 * operation reports back, the wrapper updates the map under the interceptor's monitor and then
 * forwards the result. newCall takes the same monitor, prunes stale or disconnected entries and
 * copies the rest. A connect stores the state it returns, a successful disconnect removes the
 * address, and the other device operations replace the entry with the chain's current connection.
 */
package com.rensabex.talsania.atomble

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.ScanResultCallback
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor

/**
 * maxAgeMillis is checked only when newCall runs, so stale entries stay in the map until the next
 * snapshot. With the default LinkedHashMap, keys are MAC addresses and values are the last
 * ConnectionState recorded for each one. Every access in this class happens under the
 * interceptor's monitor.
 */
class LastConnectedDevicesCache(
    private val maxAgeMillis: Long,
    private val cache: MutableMap<String, ConnectionState> = LinkedHashMap(),
) {

    /**
     * This instance also serves as the lock. newCall synchronizes on this field, and every
     * callback synchronizes on this@CachingInterceptor, which is the same object.
     */
    val interceptor: Interceptor = CachingInterceptor()

    /**
     * Each call builds a fresh list, so changes made after it is taken do not show up in it.
     */
    fun newCall(): Request =
        Mock.asyncCall {
            synchronized(interceptor) {
                // Pruning runs before the copy, so the list never holds an entry that is already
                // past maxAgeMillis or disconnected at that moment.
                revalidateCache()
                // The copy is taken under the same monitor, so no update lands while it iterates.
                // Newest first: an entry with connectedAt 5000 is listed before one with 3000,
                // whatever the map order is.
                cache.values
                    .sortedByDescending { it.connectedAt }
                    .toList()
            }
        }

    // Drops entries that are older than maxAgeMillis or whose connection is no longer valid.
    private fun revalidateCache() {
        // Must run while holding the interceptor's monitor, and only newCall calls it. With
        // maxAgeMillis 10000 and currentTime 20000, an entry connected at 5000 (age 15000) is
        // removed. One connected at 10000 (age exactly 10000) stays, because the test is strictly
        // greater.
        val currentTime = System.currentTimeMillis()
        // Removing through values drops the whole map entry. An entry whose gatt reports not
        // connected goes regardless of its age.
        cache.values.removeAll {
            (currentTime - it.connectedAt) > maxAgeMillis || !it.gatt.isConnected
        }
    }

    // Keeps the cache in step with the connections seen by the interceptor chain.
    private inner class CachingInterceptor : Interceptor {
        /**
         * Nothing happens to the cache until the next link reports back through the wrapper, and
         * an error leaves the entry as it was.
         */
        override fun disconnect(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    // A result of any other type makes this cast throw before the cache or the
                    // caller's callback is touched.
                    val success = result as BluetoothDevice2
                    synchronized(this@CachingInterceptor) {
                        // A successful disconnect drops the entry for this address. It comes back
                        // only when a later operation or a connect records a state.
                        cache.remove(device.macAddress)
                    }
                    // The caller is called after the monitor is released, so its code never runs
                    // while holding the lock. Any snapshot taken from here on lacks the address.
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    callback.onError(error)
                }
            }
            // The original callback is reached only through the wrapper, which is how the cache
            // update runs ahead of the caller.
            chain.next().disconnect(chain, device, interceptingCallback)
        }

        /**
         * Only a success touches the cache, so a failed connect leaves any earlier entry for the
         * device in place.
         */
        override fun connect(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    val success = result as ConnectionState
                    synchronized(this@CachingInterceptor) {
                        // The key comes from the returned state's gatt device, not from the device
                        // argument. Removing first moves the key to the end of a LinkedHashMap's
                        // insertion order, whereas a plain put on an existing key keeps its old
                        // slot. newCall sorts by connectedAt, so this order does not change its
                        // output.
                        cache.remove(success.gatt.device.macAddress)
                        cache[success.gatt.device.macAddress] = success
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    callback.onError(error)
                }
            }
            chain.next().connect(chain, device, interceptingCallback)
        }

        /**
         * Unlike connect, both success and error rewrite the entry, and they do so from
         * chain.connection rather than from the result.
         */
        override fun requestMtu(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            arg: Int,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    // The result may be any Number. A Long 247 reaches the caller as Int 247, and
                    // a value beyond Int range is truncated by toInt.
                    val success = (result as Number).toInt()
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        // If chain.connection is null, the address is only removed and drops out
                        // of later snapshots. Otherwise it is stored afresh at the end of the
                        // insertion order.
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    // The error path makes the same update as success, so a failed request still
                    // refreshes or clears the entry before the error reaches the caller.
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onError(error)
                }
            }
            chain.next().requestMtu(chain, device, arg, interceptingCallback)
        }

        /**
         * Same wrapping and cache handling as requestMtu, with no argument passed down.
         */
        override fun readMtu(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    val success = (result as Number).toInt()
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection
                            ?.let {
                                cache[device.macAddress] = it
                            }
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection
                            ?.let {
                                cache[device.macAddress] = it
                            }
                    }
                    callback.onError(error)
                }
            }
            chain.next().readMtu(chain, device, interceptingCallback)
        }

        /**
         * Same cache handling as the MTU calls, and the ByteArray result is forwarded unchanged.
         */
        override fun writeCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            value: ByteArray,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    val success = result as ByteArray
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onError(error)
                }
            }
            chain.next().writeCharacteristic(chain, device, characteristicSpec, value, interceptingCallback)
        }

        /**
         * Handled exactly like writeCharacteristic. The result is still cast to ByteArray, so any
         * other type throws before the cache is touched.
         */
        override fun writeCharacteristicWithoutResponse(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            value: ByteArray,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    val success = result as ByteArray
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onError(error)
                }
            }
            chain.next().writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, interceptingCallback)
        }

        /**
         * Same pattern again: success and error both replace the entry from chain.connection
         * before the caller is told.
         */
        override fun readCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            callback: OperationCallback
        ) {
            val interceptingCallback = object : OperationCallback {
                override fun onSuccess(result: Any?) {
                    val success = result as ByteArray
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onSuccess(success)
                }

                override fun onError(error: BleError) {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    callback.onError(error)
                }
            }
            chain.next().readCharacteristic(chain, device, characteristicSpec, interceptingCallback)
        }

        /**
         * The listener is wrapped like the callbacks, but values and the success signal pass
         * straight through. Only the ending events, error and cancel, rewrite the cache entry.
         */
        override fun subscribeCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            listener: GattOperationCallback
        ) {
            val interceptingListener = object : GattOperationCallback {
                // No lock is taken here, so a stream of incoming values never waits on cache
                // updates.
                override fun onValue(value: ByteArray) {
                    listener.onValue(value)
                }

                override fun onSuccess() {
                    listener.onSuccess()
                }

                // The entry is refreshed from chain.connection, or removed if that is null, before
                // the listener learns of the error.
                override fun onError(error: BleError) {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    listener.onError(error)
                }

                // A cancel updates the entry the same way as an error, and the listener hears of
                // it only afterwards.
                override fun onCancel() {
                    synchronized(this@CachingInterceptor) {
                        cache.remove(device.macAddress)
                        chain.connection?.let {
                            cache[device.macAddress] = it
                        }
                    }
                    listener.onCancel()
                }

            }
            chain.next().subscribeCharacteristic(chain, device, characteristicSpec, interceptingListener)
        }

        /**
         * Discovery has no device, so the request and listener go down the chain unwrapped and the
         * cache is left untouched.
         */
        override fun startDiscovery(
            chain: Interceptor.Chain,
            request: DiscoveryRequest,
            listener: ScanResultCallback
        ) {
            chain.next().startDiscovery(chain, request, listener)
        }
    }
}
