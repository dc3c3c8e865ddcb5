/*
 * Adapts the platform Bluetooth manager to the BluetoothScanner interface by handing every call to
 * ScanHelper, which absorbs a missing adapter. The adapter is fetched from the manager anew on
 * each call rather than cached, so each call sees whatever the manager returns at that moment.
 */
package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import java.util.List;

import app.ble.device.BluetoothScanner;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidBleScanner implements BluetoothScanner {

    private final BluetoothManager bluetoothManager;

    public AndroidBleScanner(BluetoothManager bluetoothManager) {
        Intrinsics.checkNotNullParameter(bluetoothManager, "bluetoothManager");
        this.bluetoothManager = bluetoothManager;
    }

    @Override
    public void startScan(List filters, ScanSettings settings, ScanCallback callback) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A failed start is reported through callback.onScanFailed, not by an exception.
        ScanHelper.startScan(bluetoothManager.getAdapter(), filters, settings, callback);
    }

    @Override
    public void stopScan(ScanCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ScanHelper.stopScan(bluetoothManager.getAdapter(), callback);
    }

    @Override
    public boolean isScanning() {
        // True whenever the manager yields a non-null adapter; no scan state is consulted.
        return ScanHelper.isAdapterPresent(bluetoothManager.getAdapter());
    }

    @Override
    public boolean isEnabled() {
        return ScanHelper.isAdapterEnabled(bluetoothManager.getAdapter());
    }
}
