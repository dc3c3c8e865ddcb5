/*
 * Implements DiscoveryClient on top of a CacheManager for cached results and a BleCallFactory for
 * live scans. The getters pass straight through to cache queries. awaitAdvertisement starts a
 * discovery, blocks inside an async call until the first advertisement that matches the predicate,
 * and always cancels the scan afterwards. cachedOrAwaitAdvertisement first searches the devices
 * reported by observeDiscovery. It starts a live scan only when none of them match.
 */
package com.rensabex.talsania.ble2core.internal.routines

import app.ble.CacheManager
import app.ble.device.Advertisement
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.connection.factory.DiscoveryClient
import app.logging.logDebugTagged
import app.logging.logWarnTagged
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.atomble.DiscoveryCacheRequest
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.atomble.awaitFirst
import com.rensabex.talsania.obdazo.DiscoveryRequest

class DefaultBleCacheRoutine(
    private val atombleCache: CacheManager,
    private val discoveryAtomble: BleCallFactory
) : DiscoveryClient {

    override fun getScanResult(): ScanOperation =
        atombleCache.getLastSeenDevices(DiscoveryCacheRequest())

    override fun awaitAdvertisement(
        request: DiscoveryRequest,
        block: (Advertisement) -> Boolean
    ): Request =
        Mock.asyncCall {
            val discovery = discoveryAtomble.startDiscovery(request)
            logDebugTagged("Discovery \ud83d\udd0e", "Awaiting device advertisement...")
            val result = try {
                discovery.awaitFirst(block)
                    .also {
                        logDebugTagged(it, "Discovery \ud83d\udd0e", "Device advertisement found!")
                    }
            } catch (ex: Throwable) {
                logWarnTagged("Discovery \ud83d\udd0e", "Advertisement not found for device.")
                // The failure is logged and rethrown unchanged, so the caller sees the original
                // exception from awaitFirst.
                throw ex
            } finally {
                // Running in finally stops the discovery on success, on failure and on
                // cancellation alike.
                discovery.cancel()
                logDebugTagged("Discovery \ud83d\udd0e", "Awaiting device advertisement stopped!")
            }
            result
        }

    override fun cachedOrAwaitAdvertisement(
        request: DiscoveryRequest,
        block: (Advertisement) -> Boolean
    ): Request =
        Mock.asyncCall {
            @Suppress("UNCHECKED_CAST")
            val lastSeen = this.observeDiscovery().execute() as List<Advertisement>
            val existing = lastSeen.firstOrNull(block)
            // On a cache miss this blocks on a fresh live scan with the same predicate.
            existing ?: awaitAdvertisement(request, block).execute()
        }

    override fun observeDiscovery(): Request =
        atombleCache.getDiscoveredDevices()

    override fun observeErrors(): Request =
        atombleCache.getLastConnectedDevices()

    override fun getDiscoveryState(): ScanOperation =
        atombleCache.getDiscoveredDevicesUpdates()
}
