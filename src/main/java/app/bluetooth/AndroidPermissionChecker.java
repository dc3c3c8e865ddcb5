/*
 * Answers Bluetooth and location permission queries from the given context's own grants, where a
 * result of 0 means granted.
 */
package app.bluetooth;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidPermissionChecker implements PermissionChecker {

    private final Context context;

    public AndroidPermissionChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean hasBluetoothPermissions() {
        // Below API level S the method returns true without any check; from S on, both the connect
        // and the scan permission must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0
                        && context.checkSelfPermission("android.permission.BLUETOOTH_SCAN") == 0;
    }

    @Override
    public boolean hasLocationPermission() {
        return context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0
                || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
