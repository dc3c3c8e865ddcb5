/*
 * Keeps a list of recently seen BLE advertisements and answers discovery requests from it, falling
 * back to a real scan when the list is stale or the request asks for a new one. The client passed
 * in is rebuilt with an interceptor that merges scan results into the shared list and stamps
 * lastSeenMillis, while a scan started by startDiscovery replaces the list outright. Callers take
 * a DiscoveryCall from newCall and start it once. It routes to discover, which either answers from
 * a snapshot or starts a timed scan whose timeout hands back a fallback list. The list is guarded
 * by synchronizing on the list itself.
 */
package com.rensabex.talsania.atomble

import app.ble.device.Advertisement
import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.ScanOperation
import app.ble.device.ScanResultCallback
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import com.rensabex.talsania.obdazo.ObdaZo
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.logging.logDebug
import app.logging.logVerbose

/**
 * The default executor is single-threaded, so timeout tasks scheduled by startDiscovery run one at
 * a time on it.
 */
class LastSeenDevicesCache(
    obdazo: ObdaZo,
    discoveryRequest: DiscoveryRequest,
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
) {
    /**
     * Discovery calls made through this client pass through the added interceptor, so their
     * results are merged into the cache before startDiscovery's own callback replaces it.
     */
    private val bleClient: ObdaZo = obdazo
        .toBuilder()
        .addInterceptor(DiscoveryUpdateInterceptor())
        .build()

    /**
     * The report delay is forced to 0 on the stored request, and each scan built from it overrides
     * only the scan duration.
     */
    private val discoveryRequest: DiscoveryRequest =
        discoveryRequest.toBuilder().withReportDelay(0).build()

    /**
     * Time of the last cache update, written under the cachedAdvertisements lock by both update
     * paths; it stays 0 until the first successful scan.
     */
    private var lastSeenMillis: Long = 0
    private val cachedAdvertisements = mutableListOf<Advertisement>()

    /**
     * Single-use handle: start may run once, and getNext returns a fresh, unstarted call for the
     * same request.
     */
    inner class DiscoveryCall(private val request: DiscoveryCacheRequest) : ScanOperation {
        private var delegate: ScanOperation? = null
        private val executed = AtomicBoolean()
        private val canceled = AtomicBoolean()

        override fun start(callback: ScanResultCallback) {
            // A second start throws IllegalStateException from check.
            check(executed.compareAndSet(false, true)) { "Already executed." }
            if (!isCancelled()) {
                // delegate stays null when discover answers from the cache, so a later cancel has
                // nothing to forward to.
                delegate = this@LastSeenDevicesCache.discover(request, callback)
            } else {
                callback.onError(BleError("Already canceled."))
            }
        }

        override fun getNext(): ScanOperation = DiscoveryCall(request)

        // Reports done as soon as start has been entered, not when results arrive.
        override fun isDone(): Boolean = executed.get()

        override fun cancel() {
            canceled.set(true)
            delegate?.cancel()
        }

        override fun isCancelled(): Boolean = canceled.get()
    }

    /**
     * This is a separate instance from the one added to bleClient, but any chain it is added to
     * also writes into this cache and lastSeenMillis.
     */
    val interceptor: Interceptor = DiscoveryUpdateInterceptor()

    fun discover(request: DiscoveryCacheRequest, callback: ScanResultCallback): ScanOperation? {
        val now = System.currentTimeMillis()
        // The snapshot is taken under the lock, so both checks below and the cached answer see one
        // consistent list.
        val snapshot = synchronized(cachedAdvertisements) { cachedAdvertisements.toList() }
        return when {
            // Stale check, for example with lastSeenMillis at 1,000 and refreshAfter at 5 seconds,
            // the limit is 6,000. At now = 7,000 the cache is stale, and a scan starts with an
            // empty fallback, so a timeout would deliver an empty list.
            lastSeenMillis.plus(request.refreshAfterUnit.toMillis(request.refreshAfter)) < now -> {
                logVerbose("Discovery \uD83D\uDD0E", "Advertisement cache not valid anymore, refreshing...")
                startDiscovery(request, callback, emptyList())
            }
            // The cache is still fresh, but the request may demand a scan based on its contents;
            // the current snapshot then becomes the fallback the timeout delivers.
            request.shouldDiscover(snapshot) -> {
                logVerbose("Discovery \uD83D\uDD0E", "Forcing new discovery...")
                startDiscovery(request, callback, snapshot)
            }
            else -> {
                logVerbose("Discovery \uD83D\uDD0E", "Returning advertisements from cache.")
                // A cached answer is delivered synchronously on the caller's thread, and the null
                // return means there is no operation to cancel.
                callback.onSuccess(snapshot)
                null
            }
        }
    }

    private fun startDiscovery(
        request: DiscoveryCacheRequest,
        callback: ScanResultCallback,
        currentAdvertisements: List<Advertisement>
    ): ScanOperation {
        // The scan duration and the timeout below both come from discoveryLimit, given here in
        // nanoseconds and below in milliseconds.
        val actualCall = bleClient.newDiscoveryCall(
            discoveryRequest.toBuilder().withScanDuration(
                request.discoveryLimitUnit.toNanos(
                    request.discoveryLimit
                )
            ).build()
        )
        // When the limit passes first, the given advertisements are delivered and the discovery is canceled.
        val timeout = executor.schedule(
            { deliverCachedAndCancel(callback, currentAdvertisements, actualCall) },
            request.discoveryLimitUnit.toMillis(request.discoveryLimit),
            TimeUnit.MILLISECONDS
        )
        actualCall.start(
            object : ScanResultCallback {
                override fun onError(error: BleError) {
                    // Cancels the pending timeout so the fallback list is not delivered after the
                    // error.
                    timeout.cancel(true)
                    callback.onError(error)
                }

                override fun onSuccess(advertisements: List<Advertisement>) {
                    synchronized(cachedAdvertisements) {
                        logDebug(
                            "Discovery \uD83D\uDD0E",
                            "New discovery refresh: ${cachedAdvertisements.size} => ${advertisements.size}"
                        )
                        // The timeout cancel, the timestamp and the replacement happen in one
                        // locked block, so readers never see a half-replaced list.
                        timeout.cancel(true)
                        lastSeenMillis = System.currentTimeMillis()
                        // Unlike the interceptor's merge, a completed scan here replaces the whole
                        // cache with its own results.
                        cachedAdvertisements.clear()
                        cachedAdvertisements.addAll(advertisements)
                    }
                    // The callback receives a copy of the cache list, taken under the lock.
                    callback.onSuccess(synchronized(cachedAdvertisements) { cachedAdvertisements.toList() })
                }
            }
        )
        return actualCall
    }

    /**
     * Runs on executor when discoveryLimit elapses first; the fallback list is delivered before
     * the scan is canceled.
     */
    private fun deliverCachedAndCancel(
        callback: ScanResultCallback,
        cachedAdvertisements: List<Advertisement>,
        operation: ScanOperation
    ) {
        callback.onSuccess(cachedAdvertisements)
        operation.cancel()
    }

    /**
     * Creating the call starts nothing; the cache is consulted only when start is called.
     */
    fun newCall(request: DiscoveryCacheRequest): ScanOperation {
        return DiscoveryCall(request)
    }

    /**
     * Passes every operation down the chain unchanged, except startDiscovery, whose results it
     * merges into the cache.
     */
    private inner class DiscoveryUpdateInterceptor : Interceptor {
        override fun connect(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            chain.next().connect(chain, device, callback)
        }

        override fun startDiscovery(
            chain: Interceptor.Chain,
            request: DiscoveryRequest,
            listener: ScanResultCallback
        ) {
            chain.next().startDiscovery(
                chain,
                request,
                object : ScanResultCallback {
                    override fun onError(error: BleError) {
                        listener.onError(error)
                    }

                    override fun onSuccess(advertisements: List<Advertisement>) {
                        // Merges by MAC address, so a cache of [A, B] and new results of [B', C]
                        // become [A, B', C], with the new entries appended after the kept ones.
                        synchronized(cachedAdvertisements) {
                            lastSeenMillis = System.currentTimeMillis()
                            advertisements.forEach { new ->
                                cachedAdvertisements.removeAll { it.macAddress == new.macAddress }
                            }
                            cachedAdvertisements.addAll(advertisements)
                        }
                        // The listener receives the scan's own list, not the merged cache.
                        listener.onSuccess(advertisements)
                    }
                }
            )
        }

        override fun requestMtu(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            mtu: Int,
            callback: OperationCallback
        ) {
            chain.next().requestMtu(chain, device, mtu, callback)
        }

        override fun readCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            callback: OperationCallback
        ) {
            chain.next().readCharacteristic(chain, device, characteristicSpec, callback)
        }

        override fun writeCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            value: ByteArray,
            callback: OperationCallback
        ) {
            chain.next().writeCharacteristic(chain, device, characteristicSpec, value, callback)
        }

        override fun disconnect(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            chain.next().disconnect(chain, device, callback)
        }

        override fun writeCharacteristicWithoutResponse(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            value: ByteArray,
            callback: OperationCallback
        ) {
            chain.next()
                .writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback)
        }

        override fun subscribeCharacteristic(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            characteristicSpec: BluetoothCharacteristicSpec,
            listener: GattOperationCallback
        ) {
            chain.next().subscribeCharacteristic(chain, device, characteristicSpec, listener)
        }

        override fun readMtu(
            chain: Interceptor.Chain,
            device: BluetoothDevice2,
            callback: OperationCallback
        ) {
            chain.next().readMtu(chain, device, callback)
        }
    }
}
