/*
 * Static helpers that accept a possibly null BluetoothAdapter and turn null into a fixed outcome:
 * false for the two queries, nothing for stopping, and a failure callback for starting. Each
 * public method only delegates to a private counterpart, so the behavior lives in the private
 * methods.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import java.util.List;

import app.util4.Unit2;

/**
 * Wrapper for scanner-related functionality to manage possibility of null properties in an easier
 * way.
 */
public abstract class ScanHelper {

    public static final boolean isAdapterPresent(BluetoothAdapter bluetoothAdapter) {
        return hasAdapter(bluetoothAdapter);
    }

    public static final boolean isAdapterEnabled(BluetoothAdapter bluetoothAdapter) {
        return isAdapterOn(bluetoothAdapter);
    }

    public static final void startScan(BluetoothAdapter bluetoothAdapter, List filters, ScanSettings settings, ScanCallback scanCallback) {
        doStartScan(bluetoothAdapter, filters, settings, scanCallback);
    }

    public static final void stopScan(BluetoothAdapter bluetoothAdapter, ScanCallback scanCallback) {
        doStopScan(bluetoothAdapter, scanCallback);
    }

    private static final boolean hasAdapter(BluetoothAdapter bluetoothAdapter) {
        return bluetoothAdapter != null;
    }

    private static final boolean isAdapterOn(BluetoothAdapter bluetoothAdapter) {
        // The short-circuit keeps isEnabled from being called on a null adapter.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private static final void doStartScan(BluetoothAdapter bluetoothAdapter, List filters, ScanSettings settings, ScanCallback scanCallback) {
        // Stays null unless a scan was actually handed to the LE scanner, and serves as the
        // success marker checked below.
        Unit2 unit = null;
        if (bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.startScan(filters, settings, scanCallback);
                unit = Unit2.INSTANCE;
            }
        }

        if (unit == null) {
            // Reached when the adapter or its LE scanner is null; the callback runs synchronously
            // on the caller's thread with the unsupported-feature code instead of an exception.
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED);
        }
    }

    private static final void doStopScan(BluetoothAdapter bluetoothAdapter, ScanCallback scanCallback) {
        // With no adapter or LE scanner, stopping does nothing and reports nothing.
        if (bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
    }
}
