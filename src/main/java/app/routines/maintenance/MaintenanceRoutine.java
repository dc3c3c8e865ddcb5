/*
 * Per-device maintenance calls on a BleDevice, each a Call yielding Unit, plus a Task for cache
 * status.
 */
package app.routines.maintenance;

import app.core.model.BleDevice;
import app.core.model.Task;
import com.rensabex.talsania.core.Call;
import kotlin.Unit;

public interface MaintenanceRoutine {
    Call<Unit> resetDevice(BleDevice bleDevice);

    Call<Unit> stopBlinking(BleDevice bleDevice);

    Task getCacheStatus();

    Call<Unit> startBlinking(BleDevice bleDevice);

    Call<Unit> setDeviceLevel(BleDevice bleDevice, int level);
}
