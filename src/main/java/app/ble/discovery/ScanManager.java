/*
 * Starts and stops Bluetooth LE scans, each identified by its callback object for the later stop.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.List;

public interface ScanManager {
    void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency);

    void stopScan(ScanCallback callback);
}
