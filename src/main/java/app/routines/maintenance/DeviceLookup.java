/*
 * Looks up one device by its numeric id and returns a cancellable task.
 */
package app.routines.maintenance;

import com.rensabex.talsania.core.CancellableTask;

public interface DeviceLookup {
    CancellableTask findDevice(long deviceId);
}
