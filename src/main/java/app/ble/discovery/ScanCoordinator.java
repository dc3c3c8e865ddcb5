/*
 * Keeps the set of active BLE discovery requests and turns each one into a platform scan through a
 * ScanManager, with support for pausing and resuming. requests maps each callback to its latest
 * DiscoveryRequest and is the source from which scans are rebuilt. pauseTags holds the current
 * pause holders, and paused records whether delegate scans have been stopped for them. Pausing
 * stops every delegate scan but keeps the requests. Resuming after the last tag is released
 * rebuilds and restarts all of them. The public methods are synchronized on the coordinator, so
 * these three pieces of state change together.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.rensabex.talsania.obdazo.DiscoveryRequest;
import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import app.ble.device.GattProfile;
import app.ble.device.Logger;
import app.logging.LoggingExtensionsKt;

public final class ScanCoordinator {
    /**
     * True only while delegate scans are stopped for a pause; while it is set, new requests are
     * stored but not started.
     */
    private boolean paused;
    private final ScanManager scanManager;
    private final Logger logger;
    private final HashMap requests;
    /**
     * This is a list rather than a set, so a tag added twice must be resumed twice before scans
     * restart.
     */
    private final List pauseTags;

    public ScanCoordinator(ScanManager discoveryScanManager, Logger logger) {
        this.scanManager = discoveryScanManager;
        this.logger = logger;
        this.requests = new HashMap();
        this.pauseTags = new ArrayList();
    }

    private void stopAllScans() {
        Iterator it = this.requests.keySet().iterator();
        while (it.hasNext()) {
            stopScanDelegate((ScanCallback) it.next());
        }
    }

    /**
     * Restarts use FLEXIBLE urgency while new requests use ASAP, so when scanManager is a
     * DelayedScanManager, resumed scans wait for its delay.
     */
    private void restartAllScans() {
        Iterator it = this.requests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            startScanWithRequest((ScanCallback) entry.getKey(), (DiscoveryRequest) entry.getValue(), DiscoveryUrgency.FLEXIBLE);
        }
    }

    /**
     * Settings and filters are rebuilt from the request on each call, so a request replaced during
     * a pause takes effect on resume.
     */
    private void startScanWithRequest(ScanCallback callback, DiscoveryRequest request, DiscoveryUrgency urgency) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Each setting is applied only when it is non-null, so the builder default stays in place
        // for the rest.
        Number callbackType = request.getSettings().getInterval();
        if (callbackType != null) {
            builder.setCallbackType(callbackType.intValue());
        }
        Boolean legacy = request.getSettings().getEnabled();
        if (legacy != null) {
            builder.setLegacy(legacy);
        }
        Number matchMode = request.getSettings().getMaxDelay();
        if (matchMode != null) {
            builder.setMatchMode(matchMode.intValue());
        }
        Number numOfMatches = request.getSettings().getBackoff();
        if (numOfMatches != null) {
            builder.setNumOfMatches(numOfMatches.intValue());
        }
        Number phy = request.getSettings().getLimit();
        if (phy != null) {
            builder.setPhy(phy.intValue());
        }
        Number reportDelay = request.getSettings().getTimeoutMillis();
        if (reportDelay != null) {
            builder.setReportDelay(reportDelay.longValue());
        }
        Number scanMode = request.getSettings().getAttempts();
        if (scanMode != null) {
            builder.setScanMode(scanMode.intValue());
        }
        List filters = new ArrayList();
        // One ScanFilter is built per profile; an empty profile list gives an empty filter list.
        Iterable profiles = (Iterable) request.getScanFilters();
        // The initial capacity is the profile count when profiles is a collection, and 10
        // otherwise.
        Collection scanFilters = new ArrayList(CollectionsKt.collectionSizeOrDefault(profiles, 10));
        Iterator it2 = profiles.iterator();
        while (it2.hasNext()) {
            GattProfile profile = (GattProfile) it2.next();
            ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
            String deviceName = profile.getDeviceName();
            if (deviceName != null) {
                filterBuilder.setDeviceAddress(deviceName);
            }
            String name = profile.getName();
            if (name != null) {
                filterBuilder.setDeviceName(name);
            }
            Number manufacturerId = profile.getRangeValue();
            // Manufacturer data is set only when both the id and the data are present; the form
            // with the extra array is used only when that array is also present.
            if (manufacturerId != null) {
                int id = manufacturerId.intValue();
                byte[] id2 = profile.getValueA();
                if (id2 != null) {
                    byte[] extra = profile.getValueB();
                    if (extra == null || filterBuilder.setManufacturerData(id, id2, extra) == null) {
                        filterBuilder.setManufacturerData(id, id2);
                    }
                }
            }
            UUID serviceDataUuid = profile.getServiceDataUuid();
            // Service data follows the same rule: the UUID and data are required and the mask is
            // optional.
            if (serviceDataUuid != null) {
                byte[] serviceData = profile.getExtraA();
                if (serviceData != null) {
                    byte[] serviceDataMask = profile.getExtraB();
                    if (serviceDataMask == null || filterBuilder.setServiceData(new ParcelUuid(serviceDataUuid), serviceData, serviceDataMask) == null) {
                        filterBuilder.setServiceData(new ParcelUuid(serviceDataUuid), serviceData);
                    }
                }
            }
            UUID serviceUuid = profile.getServiceUuid();
            if (serviceUuid != null) {
                // Without a mask, only the plain service UUID form is set.
                UUID serviceUuidMask = profile.getServiceUuidMask();
                if (serviceUuidMask == null || filterBuilder.setServiceUuid(new ParcelUuid(serviceUuid), new ParcelUuid(serviceUuidMask)) == null) {
                    filterBuilder.setServiceUuid(new ParcelUuid(serviceUuid));
                }
            }
            scanFilters.add(filterBuilder.build());
        }
        filters.addAll(scanFilters);
        ScanManager scanManager2 = this.scanManager;
        ScanSettings build = builder.build();
        scanManager2.startScan(callback, build, filters, urgency);
    }

    private void stopScanDelegate(ScanCallback callback) {
        this.scanManager.stopScan(callback);
    }

    public final synchronized void pauseScan(Object tag) {
        ((Collection) this.pauseTags).add(tag);
        // Delegate scans are stopped only once, by the first tag that finds requests active.
        if (!this.requests.isEmpty() && !this.paused) {
            LoggingExtensionsKt.logDebug(this, "Pausing a scan " + Arrays.toString(Thread.currentThread().getStackTrace()));
            this.logger.logMessage("Pausing a scan.");
            stopAllScans();
            this.paused = true;
        }
    }

    public final synchronized void resumeScan(Object tag) {
        ((Collection) this.pauseTags).remove(tag);
        // Scans resume only once every pause tag has been released.
        if (!this.requests.isEmpty() && this.paused && this.pauseTags.isEmpty()) {
            LoggingExtensionsKt.logDebug(this, "Resuming a scan " + Arrays.toString(Thread.currentThread().getStackTrace()));
            this.logger.logMessage("Resuming a scan.");
            // Every stored request is restarted, including any added or replaced while paused.
            restartAllScans();
            this.paused = false;
        }
    }

    public final synchronized void startScan(ScanCallback callback, DiscoveryRequest request) {
        // For a known callback the request is only replaced, so the running scan keeps its old
        // settings until a restart. While paused, the request is stored and starts on resume.
        if (this.requests.containsKey(callback) || this.paused) {
            this.requests.put(callback, request);
        } else {
            LoggingExtensionsKt.logDebug(this, "Starting a new scan from " + Arrays.toString(Thread.currentThread().getStackTrace()));
            this.logger.logMessage("Starting a new scan.");
            this.requests.put(callback, request);
            // ASAP is used so a fresh request is not held back by any delay in the scan manager.
            startScanWithRequest(callback, request, DiscoveryUrgency.ASAP);
        }
    }

    public final synchronized void stopScan(ScanCallback callback) {
        // Null or unknown callbacks are ignored, so repeated stops reach the scan manager only
        // once.
        if (callback == null || !this.requests.containsKey(callback)) {
        } else {
            LoggingExtensionsKt.logDebug(this, "Stopping a scan " + Arrays.toString(Thread.currentThread().getStackTrace()));
            this.logger.logMessage("Stopping a scan.");
            this.requests.remove(callback);
            // Cleared once no requests remain, even while tags remain, so the next startScan starts immediately.
            if (this.requests.isEmpty()) this.paused = false;
            // This runs even while paused, when pauseScan has already stopped the delegate scan.
            stopScanDelegate(callback);
        }
    }
}
