/*
 * Passes scan start and stop requests straight to a BluetoothScanner, logging each one together
 * with its callback. It keeps no state of its own, so equal requests from different callers start
 * separate scans. The urgency argument is checked for null but never used.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import app.ble.device.BluetoothScanner;
import app.ble.device.Logger;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DirectScanManager implements ScanManager {
    private final BluetoothScanner adapter;
    private final Logger logger;

    public DirectScanManager(BluetoothScanner adapter, Logger logger) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.adapter = adapter;
        this.logger = logger;
    }

    private final void startDiscovery(ScanCallback scanCallback, ScanSettings settings, List filters) {
        this.logger.logMessage("Starting new discovery scan " + scanCallback + ".");
        // BluetoothScanner takes the filters before the settings, the reverse of the ScanManager
        // argument order.
        this.adapter.startScan(filters, settings, scanCallback);
    }

    private final void stopDiscovery(ScanCallback scanCallback) {
        this.logger.logMessage("Stopping a discovery scan " + scanCallback);
        this.adapter.stopScan(scanCallback);
    }

    @Override
    public void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(urgency, "urgency");
        startDiscovery(callback, settings, filters);
    }

    @Override
    public void stopScan(ScanCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        stopDiscovery(callback);
    }
}
