/*
 * Exposes the reset routine and the network refresh lookup as two getters.
 */
package app.routines.maintenance;

public interface MaintenanceRoutines {
    MaintenanceRoutine getResetRoutine();
    DeviceLookup getNetworkRefreshRoutine();
}
