package app.routines.maintenance;

import app.core.model.BleDevice;
import app.core.model.Task;
import com.rensabex.talsania.core.Call;

/**
 * Per-device maintenance operations, each returned as a Call for the caller to execute.
 */
public interface MaintenanceRoutine {
    Call resetDevice(BleDevice bleDevice);

    Call refreshDevice(BleDevice bleDevice);

    Task getCacheStatus();

    Call removeDevice(BleDevice bleDevice);

    /**
     * The level is passed through as given; no range check happens here.
     */
    Call setDeviceLevel(BleDevice bleDevice, int level);
}
