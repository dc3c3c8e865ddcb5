/*
 * Builds a ResetRoutine and a NetworkRefreshRoutine once, in the constructor, and returns those
 * same instances from its getters, so every caller shares them.
 */
package app.routines.maintenance;

import app.call.factory.CallFactory;
import app.config.values.LightConnector;
import app.model3.LocalPipe;
import app.model3.Scheduler;
import com.rensabex.talsania.core.ble.BleApi;
import com.rensabex.talsania.sdk.internal.routines.maintenance.NetworkRefreshRoutine;
import com.rensabex.talsania.sdk.internal.routines.maintenance.ResetRoutine;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceRoutinesImpl implements MaintenanceRoutines {
    private final MaintenanceRoutine resetRoutine;
    private final DeviceLookup networkRefreshRoutine;

    /**
     * blePipe and localPipe go to both routines; cleanup reaches only the reset routine, while
     * deviceCache and lightDownloader reach only the network refresh routine. All five are
     * null-checked before either routine is built.
     */
    public MaintenanceRoutinesImpl(BleApi blePipe, LocalPipe localPipe, LightConnector deviceCache,
            Scheduler lightDownloader, CallFactory cleanup) {
        Intrinsics.checkNotNullParameter(blePipe, "blePipe");
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(deviceCache, "deviceCache");
        Intrinsics.checkNotNullParameter(lightDownloader, "lightDownloader");
        Intrinsics.checkNotNullParameter(cleanup, "cleanup");
        this.resetRoutine = new ResetRoutine(blePipe, localPipe, cleanup);
        this.networkRefreshRoutine = new NetworkRefreshRoutine(blePipe, localPipe, deviceCache, lightDownloader);
    }

    @Override // app.routines.maintenance.MaintenanceRoutines
    public MaintenanceRoutine getResetRoutine() {
        return this.resetRoutine;
    }

    @Override // app.routines.maintenance.MaintenanceRoutines
    public DeviceLookup getNetworkRefreshRoutine() {
        return this.networkRefreshRoutine;
    }
}
