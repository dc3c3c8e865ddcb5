/*
 * Declares the two permission queries that AndroidPermissionChecker answers from a context.
 */
package app.bluetooth;

public interface PermissionChecker {

    boolean hasBluetoothPermissions();

    boolean hasLocationPermission();
}
