/*
 * Stands in for a scan manager on devices without a Bluetooth adapter. Construction logs an error
 * carrying a NotImplementedError, and start and stop calls only log messages without scanning.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.List;

import kotlin.NotImplementedError;

import app.ble.device.Logger;

public final class MockScanManager implements ScanManager {
    private final Logger logger;

    public MockScanManager(Logger logger) {
        this.logger = logger;
        // The error is logged once per instance, when it is constructed.
        logger.logError("Using mocked BLE adapter! BLE scanning won't be possible.", new NotImplementedError("Bluetooth adapter not found on this device."));
    }

    @Override
    public void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        this.logger.logMessage("Mock: Starting BLE scan with settings: " + settings + '.');
    }

    @Override
    public void stopScan(ScanCallback callback) {
        this.logger.logMessage("Mock: Stopping BLE scan.");
    }
}
