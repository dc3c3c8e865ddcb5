/*
 * Shares one underlying scan among all callers that ask for equal settings and filters, sitting in
 * front of another ScanManager. startScan looks up a fan-out callback by a settings-and-filters
 * key. The first caller for a key creates the fan-out and starts the delegate scan with it, and
 * later callers only join its list. Each delegate event is copied out to every joined callback.
 * stopScan removes the caller from every fan-out, stops the delegate scan of any fan-out left
 * empty, and drops that fan-out from the registry through the map's inverse view. Both public
 * methods are synchronized on this manager.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableMap;

import kotlin.jvm.internal.TypeIntrinsics;

public final class CachingScanManager implements ScanManager {
    /**
     * Maps each ScanKey to its CallbackFanOut and back, so stopScan can delete an entry starting
     * from the fan-out value.
     */
    private final BidirectionalMap callbackRegistry;
    private final ScanManager delegate;

    /**
     * Two requests share a scan only where ScanSettings and the filter list report equal through
     * their own equals, since equality and hash rest on those two fields alone.
     */
    private static final class ScanKey {
        private final List filters;
        private final ScanSettings settings;

        public ScanKey(ScanSettings settings, List filters) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            Intrinsics.checkNotNullParameter(filters, "filters");
            this.settings = settings;
            this.filters = filters;
        }

        public final List getFilters() {
            return this.filters;
        }

        public final ScanSettings getSettings() {
            return this.settings;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScanKey scanKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.settings, scanKey.settings)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.filters, scanKey.filters)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the usual 31 multiplier, in line with equals
            // comparing the same two fields.
            return (this.settings.hashCode() * 31) + this.filters.hashCode();
        }

        @Override
        public String toString() {
            ScanSettings scanSettings = this.settings;
            List list = this.filters;
            return "ScanPair(settings=" + scanSettings + ", filters=" + list + ")";
        }
    }

    /**
     * Forwards every scan event to each callback in its list. The list starts with the callback
     * that opened the scan, and adding and removing are synchronized on the fan-out itself.
     */
    private static final class CallbackFanOut extends ScanCallback {
        private final ArrayList callbacks;

        public CallbackFanOut(ScanCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callbacks = new ArrayList();
            this.callbacks.add(callback);
        }

        public final synchronized boolean removeCallback(ScanCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            return this.callbacks.remove(callback);
        }

        /**
         * Returns the live list itself rather than a copy.
         */
        public final ArrayList getCallbacks() {
            return this.callbacks;
        }

        public final synchronized boolean addCallback(ScanCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            return this.callbacks.add(callback);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            List callbacksCpy;
            // The list is copied under the lock and the callbacks are called outside it, so a
            // callback may add or remove callbacks during delivery without breaking the loop. A
            // callback removed mid-delivery still gets the current event.
            synchronized (this) {
                callbacksCpy = new ArrayList(this.callbacks);
                Unit unit = Unit.INSTANCE;
            }
            List snapshot = callbacksCpy;
            for (Object element : snapshot) {
                ScanCallback callback = (ScanCallback) element;
                callback.onScanResult(callbackType, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            List callbacksCpy;
            synchronized (this) {
                callbacksCpy = new ArrayList(this.callbacks);
                Unit unit = Unit.INSTANCE;
            }
            List snapshot = callbacksCpy;
            for (Object element : snapshot) {
                ScanCallback callback = (ScanCallback) element;
                callback.onScanFailed(errorCode);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Intrinsics.checkNotNullParameter(results, "results");
            List callbacksCpy;
            synchronized (this) {
                callbacksCpy = new ArrayList(this.callbacks);
                Unit unit = Unit.INSTANCE;
            }
            List snapshot = callbacksCpy;
            for (Object element : snapshot) {
                ScanCallback callback = (ScanCallback) element;
                callback.onBatchScanResults(results);
            }
        }
    }

    /**
     * Keeps a forward HashMap and a reverse HashMap in step, so a value can be looked up or
     * removed the same way a key is. put writes both directions and remove clears both.
     */
    private static final class BidirectionalMap implements Map, KMutableMap {
        private final BidirectionalMap inverse;
        private final Map forwardMap;
        private final Map reverseMap;

        private BidirectionalMap(Map forward, Map reverse) {
            this.forwardMap = forward;
            this.reverseMap = reverse;
            // Exactly one inverse is made for each map. It is built by the private constructor,
            // which points back at this instance rather than building another, so
            // inverse().inverse() is the original.
            this.inverse = new BidirectionalMap(this);
        }

        private BidirectionalMap(BidirectionalMap original) {
            // Shares the original's two HashMaps with their roles swapped, so a change made
            // through either view shows in both.
            this.forwardMap = original.reverseMap;
            this.reverseMap = original.forwardMap;
            this.inverse = original;
        }

        public BidirectionalMap() {
            this(new HashMap(), new HashMap());
        }

        @Override
        public void clear() {
            this.forwardMap.clear();
            this.reverseMap.clear();
        }

        @Override
        public boolean containsKey(Object key) {
            return this.forwardMap.containsKey(key);
        }

        @Override
        public boolean containsValue(Object value) {
            // containsValue is a key lookup on the reverse map, so it costs the same as
            // containsKey.
            return this.reverseMap.containsKey(value);
        }

        @Override
        public final Set<Map.Entry> entrySet() {
            return entryView();
        }

        public Set<Map.Entry> entryView() {
            return this.forwardMap.entrySet();
        }

        @Override
        public Object get(Object key) {
            return this.forwardMap.get(key);
        }

        public final BidirectionalMap inverse() {
            return this.inverse;
        }

        @Override
        public boolean isEmpty() {
            return this.forwardMap.isEmpty();
        }

        @Override
        public final Set keySet() {
            return keyView();
        }

        public Set keyView() {
            return this.forwardMap.keySet();
        }

        @Override
        public Object put(Object key, Object value) {
            // Both maps are written so lookups work from either side; the return value is the
            // key's previous forward value.
            this.reverseMap.put(value, key);
            return this.forwardMap.put(key, value);
        }

        @Override
        public void putAll(Map from) {
            Intrinsics.checkNotNullParameter(from, "from");
            for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }

        @Override
        public Object remove(Object key) {
            // The value removed from the forward map is the key to clear in the reverse map. For
            // example, removing a fan-out through inverse() first deletes the fan-out from the
            // reverse map, then deletes its ScanKey from the forward map.
            Object rk = this.forwardMap.remove(key);
            TypeIntrinsics.asMutableMap(this.reverseMap).remove(rk);
            return rk;
        }

        public int count() {
            return this.forwardMap.size();
        }

        @Override
        public final int size() {
            return count();
        }

        @Override
        public final Collection values() {
            return valueView();
        }

        public Collection valueView() {
            // Values are the reverse map's keys, so both their contents and their iteration order
            // come from the reverse HashMap.
            return this.reverseMap.keySet();
        }
    }

    public CachingScanManager(ScanManager scanManager) {
        Intrinsics.checkNotNullParameter(scanManager, "scanManager");
        this.delegate = scanManager;
        this.callbackRegistry = new BidirectionalMap();
    }

    @Override
    public synchronized void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(urgency, "urgency");
        ScanKey key = new ScanKey(settings, filters);
        // A miss here means no scan for this key is running yet.
        CallbackFanOut callbackId = (CallbackFanOut) this.callbackRegistry.get(key);
        if (callbackId != null) {
            callbackId.addCallback(callback);
        } else {
            CallbackFanOut empty = new CallbackFanOut(callback);
            this.callbackRegistry.put(key, empty);
            ScanManager target = this.delegate;
            Object obj = empty;
            ScanSettings scanSettings = key.getSettings();
            target.startScan((ScanCallback) obj, scanSettings, key.getFilters(), urgency);
        }
    }

    @Override
    public synchronized void stopScan(ScanCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Iterates over a copy of the values because the loop removes entries from the registry. A
        // callback joined under several keys is removed from each of them.
        for (CallbackFanOut fanOut : (List<CallbackFanOut>) CollectionsKt.toList((Iterable) this.callbackRegistry.values())) {
            // A delegate scan stops only when its last callback leaves. For example, with two
            // callers on one key, the first stopScan only shrinks the list, and the second stops
            // the scan and drops the key.
            if (fanOut.removeCallback(callback) && fanOut.getCallbacks().isEmpty()) {
                this.delegate.stopScan(fanOut);
                this.callbackRegistry.inverse().remove(fanOut);
            }
        }
    }
}
