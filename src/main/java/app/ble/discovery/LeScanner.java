/*
 * Turns a DiscoveryRequest into a scan through a ScanCoordinator and reports the devices seen to a
 * ScanResultCallback in batches. start builds a new collector from the request's filter, report
 * delay and scan duration, keeps it as the active one and hands it to the coordinator. stop asks
 * the coordinator to stop that same collector. The collector converts each raw result into an
 * Advertisement and keeps those that pass the filter, keyed by MAC address. At most once per
 * report interval it evicts entries older than the scan duration and sends the rest as a list.
 * Scan failures become DiscoveryError messages.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.SparseArray;

import app.ble.device.Advertisement;
import app.ble.device.Logger;
import app.ble.device.ScanResultCallback;

import com.rensabex.talsania.obdazo.DiscoveryError;
import com.rensabex.talsania.obdazo.DiscoveryRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LeScanner {
    /**
     * Replaced on every start and never cleared, so stop always targets the newest collector.
     */
    private ScanResultCollector activeCollector;
    private final Logger logger;
    private final ScanCoordinator periodicalDiscoveryService;
    private final DiscoveryRequest request;

    public LeScanner(Logger logger, ScanCoordinator periodicalDiscoveryService, DiscoveryRequest request) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(periodicalDiscoveryService, "periodicalDiscoveryService");
        Intrinsics.checkNotNullParameter(request, "request");
        this.logger = logger;
        this.periodicalDiscoveryService = periodicalDiscoveryService;
        this.request = request;
    }

    public final void stop() {
        ScanResultCollector collector = this.activeCollector;
        if (collector != null) {
            this.logger.logMessage("Stopping LE scan.");
            this.periodicalDiscoveryService.stopScan(collector);
        }
    }

    public final void start(ScanResultCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The request's report delay becomes the minimum gap between reports, and its scan
        // duration becomes the age after which a device is dropped.
        ScanResultCollector collector = new ScanResultCollector(listener, this.request.getAdvertisementFilter(), this.request.getReportDelay(), this.request.getScanDuration());
        this.activeCollector = collector;
        this.logger.logMessage("Starting LE scan");
        this.periodicalDiscoveryService.startScan(collector, this.request);
    }

    private final class ScanResultCollector extends ScanCallback {
        private final ScanResultCallback callback;
        /**
         * Decides from a built Advertisement whether the device is kept.
         */
        private final Function1 advertisementFilter;
        private final long reportIntervalNanos;
        private final long staleAfterNanos;
        /**
         * Holds the latest Advertisement per MAC address. A newer result from the same device
         * replaces the older one, which also refreshes its timestamp for eviction.
         */
        private final HashMap devicesByAddress;
        /**
         * Starts at zero, so with boot-relative nanosecond scan timestamps the first result
         * normally triggers a report at once.
         */
        private long lastFlushNanos;

        public ScanResultCollector(ScanResultCallback callback, Function1 advertisementFilter, long reportIntervalNanos, long staleAfterNanos) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            Intrinsics.checkNotNullParameter(advertisementFilter, "advertisementFilter");
            this.callback = callback;
            this.advertisementFilter = advertisementFilter;
            this.reportIntervalNanos = reportIntervalNanos;
            this.staleAfterNanos = staleAfterNanos;
            this.devicesByAddress = new HashMap();
        }

        @Override
        public void onScanFailed(int errorCode) {
            String message;
            // Codes 1 to 4 each get their own text; every other code falls through to the
            // hardware-resources message.
            switch (errorCode) {
                case 1:
                    message = "Scan already started!";
                    break;
                case 2:
                    message = "Application registration failed!";
                    break;
                case 3:
                    message = "Scan internal error!";
                    break;
                case 4:
                    message = "Bluetooth feature unsupported!";
                    break;
                default:
                    message = "Not enough hardware resources available!";
                    break;
            }
            this.callback.onError(new DiscoveryError(message, null));
        }

        private final Advertisement toAdvertisement(ScanResult result) {
            ScanRecord record = result.getScanRecord();
            BluetoothDevice device = result.getDevice();
            Advertisement.Builder emptyBuilder = new Advertisement.Builder();
            String address = device.getAddress();
            Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
            Advertisement.Builder builder = emptyBuilder.setMacAddress(address).setRssi(result.getRssi()).setScanTimestampNanos(result.getTimestampNanos()).setType(device.getType());
            builder.setConnectible(result.isConnectable()).setAdvertisingInterval(result.getPeriodicAdvertisingInterval()).setLegacy(result.isLegacy()).setPhy(result.getPrimaryPhy()).setSecondaryPhy(result.getSecondaryPhy()).setTxPower(result.getTxPower()).setSid(result.getAdvertisingSid()).setStatus(result.getDataStatus());
            // Without a scan record the builder keeps its defaults for name, flags, raw bytes and
            // both data maps.
            if (record != null) {
                Advertisement.Builder builder2 = builder.setDeviceName(record.getDeviceName()).setFlags(record.getAdvertiseFlags());
                byte[] rawAdvertisement = record.getBytes();
                Intrinsics.checkNotNullExpressionValue(rawAdvertisement, "getBytes(...)");
                builder2.setRawAdvertisementPackage(rawAdvertisement);
                SparseArray manufacurerData = record.getManufacturerSpecificData();
                if (manufacurerData != null) {
                    // Copies the SparseArray into a plain map keyed by manufacturer id. For
                    // example, two entries give a two-entry map, and an absent array gives an
                    // empty map.
                    HashMap manufacturerMapCopy = new HashMap(manufacurerData.size());
                    int size = manufacurerData.size();
                    for (int i = 0; i < size; i++) {
                        Integer key = Integer.valueOf(manufacurerData.keyAt(i));
                        Object valueAt = manufacurerData.valueAt(i);
                        Intrinsics.checkNotNullExpressionValue(valueAt, "valueAt(...)");
                        manufacturerMapCopy.put(key, valueAt);
                    }
                    builder.setManufacturerSpecificData(manufacturerMapCopy);
                } else {
                    builder.setManufacturerSpecificData(MapsKt.emptyMap());
                }
                Map serviceData = record.getServiceData();
                if (serviceData != null) {
                    HashMap serviceMapCopy = new HashMap(serviceData.size());
                    // Service data keys are unwrapped from ParcelUuid to UUID, and the byte arrays
                    // are stored as they are, without copying.
                    for (Map.Entry entry : (Set<Map.Entry>) serviceData.entrySet()) {
                        ParcelUuid key2 = (ParcelUuid) entry.getKey();
                        byte[] value = (byte[]) entry.getValue();
                        UUID parcelUuidValue = key2.getUuid();
                        Intrinsics.checkNotNullExpressionValue(parcelUuidValue, "getUuid(...)");
                        Intrinsics.checkNotNull(value);
                        serviceMapCopy.put(parcelUuidValue, value);
                    }
                    builder.setServiceSpecificData(serviceMapCopy);
                } else {
                    builder.setServiceSpecificData(MapsKt.emptyMap());
                }
            }
            return builder.build();
        }

        /**
         * Checks the interval once without the lock and again inside it, so concurrent callers do
         * not both report the same window. With an interval of 1,000,000 ns and the last flush at
         * 5,000,000 ns, a result at 6,000,000 ns does not report because the sum is not below it,
         * but a result at 6,000,001 does.
         */
        private final void flushIfDue(long timestampNanos) {
            if (this.lastFlushNanos + this.reportIntervalNanos < timestampNanos) {
                Object delegate = this.devicesByAddress;
                ScanResultCallback scanResultCallback = this.callback;
                synchronized (delegate) {
                    if (this.lastFlushNanos + this.reportIntervalNanos < timestampNanos) {
                        this.lastFlushNanos = timestampNanos;
                        // Stale entries are removed before the snapshot is taken, so a report
                        // never includes a device older than the scan duration measured from this
                        // timestamp.
                        evictStale(timestampNanos);
                        ArrayList operation = new ArrayList(this.devicesByAddress.values());
                        // The callback runs while the map's lock is held, and it receives a new
                        // list that it may keep.
                        scanResultCallback.onSuccess(operation);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        }

        /**
         * A device the filter rejects is neither stored nor removed, so an earlier accepted entry
         * for the same address stays until it goes stale.
         */
        private final void recordResult(ScanResult result) {
            String macAddress;
            LeScanner.this.logger.logMessage("New scan device " + result.getDevice().getAddress());
            Advertisement adv = toAdvertisement(result);
            if (((Boolean) this.advertisementFilter.invoke(adv)).booleanValue()) {
                macAddress = result.getDevice().getAddress();
                Intrinsics.checkNotNull(macAddress);
                this.devicesByAddress.put(macAddress, adv);
            }
        }

        private final void evictStale(long nowNanos) {
            Iterator it = this.devicesByAddress.values().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                Advertisement advertisement = (Advertisement) next;
                // An entry is stale once its own scan time plus the scan duration lies before now.
                // For example, with a 10 s duration, a device seen at 2 s is dropped at any report
                // after 12 s.
                if (advertisement.getScanTimestampNanos() + this.staleAfterNanos < nowNanos) {
                    LeScanner.this.logger.logMessage("Removing " + advertisement.getMacAddress() + " from stale cache.");
                    it.remove();
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Intrinsics.checkNotNullParameter(results, "results");
            // Uses the earliest timestamp in the batch, so the flush window is judged by the
            // oldest result. An empty batch records nothing and skips the flush, where
            // Long.MAX_VALUE would otherwise count as due.
            long flushTime = Long.MAX_VALUE;
            for (ScanResult result : results) {
                recordResult(result);
                flushTime = Math.min(flushTime, result.getTimestampNanos());
            }
            if (!((Collection) results).isEmpty()) {
                flushIfDue(flushTime);
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Each single result is stored first, so it is part of any report it triggers.
            recordResult(result);
            flushIfDue(result.getTimestampNanos());
        }
    }
}
