/*
 * Builds three device caches, hands out calls that read them, and installs their interceptors at
 * the head of an ObdaZo client's interceptor chain. The last-seen cache works through its own
 * client, built from the given one with the discovered cache's interceptor placed first. Requests
 * that the last-seen cache makes through that client therefore meet the discovered cache's
 * interceptor before any other.
 */
package app.ble;

import com.rensabex.talsania.atomble.DiscoveredDevicesCache;
import com.rensabex.talsania.atomble.DiscoveryCacheRequest;
import com.rensabex.talsania.atomble.LastConnectedDevicesCache;
import com.rensabex.talsania.atomble.LastSeenDevicesCache;
import com.rensabex.talsania.obdazo.DiscoveryRequest;
import com.rensabex.talsania.obdazo.ObdaZo;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.ble.device.Request;
import app.ble.device.ScanOperation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns three device caches and installs their interceptors on ObdaZo clients.
 */
public final class CacheManager {
    private final LastConnectedDevicesCache lastConnectedCache;
    private final DiscoveredDevicesCache discoveredCache;
    private final LastSeenDevicesCache lastSeenCache;

    public CacheManager(ObdaZo obdaZo, DiscoveryRequest lastSeenDiscoveryRequest) {
        Intrinsics.checkNotNullParameter(obdaZo, "obdaZo");
        Intrinsics.checkNotNullParameter(lastSeenDiscoveryRequest, "lastSeenDiscoveryRequest");

        // Built with a span of two hours, converted to 2 × 3,600,000 = 7,200,000 ms, and an empty
        // insertion-ordered LinkedHashMap.
        lastConnectedCache = new LastConnectedDevicesCache(TimeUnit.HOURS.toMillis(2), new LinkedHashMap<>());
        discoveredCache = new DiscoveredDevicesCache();

        final ObdaZo.Builder obdaZo2 = obdaZo.toBuilder();
        // Index 0 puts the discovered cache's interceptor ahead of every interceptor the given
        // client already had.
        obdaZo2.getInterceptors().add(0, discoveredCache.getInterceptor());

        final ObdaZo ble = obdaZo2.build();
        // Each CacheManager creates its own single-thread scheduled executor here for the
        // last-seen cache.
        lastSeenCache = new LastSeenDevicesCache(ble, lastSeenDiscoveryRequest, Executors.newSingleThreadScheduledExecutor());
    }

    /**
     * Uses newCachedCall, while getDiscoveredDevicesUpdates uses newCall on the same cache.
     */
    public final Request getDiscoveredDevices() {
        return discoveredCache.newCachedCall();
    }

    public final Request getLastConnectedDevices() {
        return lastConnectedCache.newCall();
    }

    public final ScanOperation getLastSeenDevices(DiscoveryCacheRequest cacheRequest) {
        Intrinsics.checkNotNullParameter(cacheRequest, "cacheRequest");
        return lastSeenCache.newCall(cacheRequest);
    }

    public final ScanOperation getDiscoveredDevicesUpdates() {
        return discoveredCache.newCall();
    }

    public final ObdaZo applyCaches(ObdaZo obdaZo) {
        Intrinsics.checkNotNullParameter(obdaZo, "obdaZo");
        final ObdaZo.Builder obdaZo2 = obdaZo.toBuilder();
        final List interceptors = obdaZo2.getInterceptors();
        // Each insert at index 0 pushes the earlier ones back, so the chain ends up ordered
        // last-connected, discovered, last-seen, then the client's own interceptors.
        interceptors.add(0, lastSeenCache.getInterceptor());
        interceptors.add(0, discoveredCache.getInterceptor());
        interceptors.add(0, lastConnectedCache.getInterceptor());
        return obdaZo2.build();
    }
}
