/*
 * Wraps starting and stopping a Bluetooth LE scan behind an interface, using the platform's
 * filter, settings and callback types.
 */
package app.ble.device;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public interface BluetoothScanner {

    boolean isScanning();

    boolean isEnabled();

    void startScan(List<ScanFilter> filters,
                   ScanSettings settings,
                   ScanCallback callback);

    void stopScan(ScanCallback callback);
}
