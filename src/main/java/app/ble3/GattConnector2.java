/*
 * Hands a caller a ready GATT connection for a device address, reusing a pooled one while it is
 * still connected and otherwise opening a new one. The caller's callback receives a Pair of the
 * connection and a flag: false for a reused pool entry, true for a freshly opened one. Before
 * opening, a stale pool entry is dropped. Missing permission or a disabled adapter is reported as
 * an error without touching the factory. The new Gatt is stored in the pool under the same
 * address, which the success handler later reads back.
 */
package app.ble3;

import com.rensabex.talsania.obdazo.BleError;
import com.rensabex.talsania.obdazo.BleGattDeath;
import com.rensabex.talsania.obdazo.BluetoothDisabledError;
import com.rensabex.talsania.obdazo.BluetoothPermissionError;
import com.rensabex.talsania.obdazo.GattPool;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.ble.device.ConnectionState;
import app.ble.device.Gatt;
import app.ble.device.GattFactory;
import app.ble.device.OperationCallback;
import app.bluetooth.PermissionChecker;
import app.logging.LoggingExtensionsKt;

public final class GattConnector2 {
    private final GattFactory gattFactory;
    private final PermissionChecker permissionChecker;
    private final GattPool pool;
    private final BluetoothStatus statusControl;

    public GattConnector2(GattPool pool, GattFactory gattFactory, BluetoothStatus statusControl, PermissionChecker permissionChecker) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(gattFactory, "gattFactory");
        Intrinsics.checkNotNullParameter(statusControl, "statusControl");
        Intrinsics.checkNotNullParameter(permissionChecker, "permissionChecker");
        this.pool = pool;
        this.gattFactory = gattFactory;
        this.statusControl = statusControl;
        this.permissionChecker = permissionChecker;
    }

    public final GattFactory getGattFactory() {
        return this.gattFactory;
    }

    public final GattPool getPool() {
        return this.pool;
    }

    public final BluetoothStatus getStatusControl() {
        return this.statusControl;
    }

    public final void connect(final String deviceAddress, final OperationCallback callback) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ConnectionState connection = this.pool.getConnection(deviceAddress);
        LoggingExtensionsKt.logDebug(this, "Cache device " + connection);
        if (connection != null) {
            // The pool's entry is reused only if BluetoothStatus reports its Gatt connected;
            // otherwise it is removed so the new Gatt can take the address.
            if (this.statusControl.isGattConnected(connection.getGatt())) {
                // isAdopted only feeds the log line; it does not affect which result is returned.
                boolean isAdopted = connection.isConnected();
                LoggingExtensionsKt.logDebug(this, "Valid cache " + connection + " - adopted " + isAdopted + ".");
                callback.onSuccess(new Pair<>(connection, Boolean.FALSE));
                return;
            }
            this.pool.removeConnection(deviceAddress);
            LoggingExtensionsKt.logDebug(this, "Need to reconnect - removing from cache.");
        }
        // Permission is checked before adapter state, so a device lacking both reports
        // BluetoothPermissionError.
        if (!this.permissionChecker.hasBluetoothPermissions()) {
            callback.onError(new BluetoothPermissionError(null, null));
            return;
        }
        if (!this.statusControl.isBluetoothEnabled()) {
            callback.onError(new BluetoothDisabledError(null, null));
            return;
        }
        LoggingExtensionsKt.logDebug(this, "Connecting to a new connection.");
        Gatt createGatt = this.gattFactory.createGatt(deviceAddress, new OperationCallback() {
            @Override // app.ble.device.OperationCallback
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                LoggingExtensionsKt.logDebug(this, "An error occurred during commissioning. Pool state is as follows:\n" + GattConnector2.this.getPool() + ".");
                // Only BleGattDeath changes the pool: the address is removed, and if it had no
                // entry the pool is trimmed instead.
                if (error instanceof BleGattDeath) {
                    if (!GattConnector2.this.getPool().removeConnection(deviceAddress)) {
                        GattConnector2.this.getPool().trim();
                    }
                }
                LoggingExtensionsKt.logDebug(this, "Dispatching an error. Pool state is as follows:\n" + GattConnector2.this.getPool() + ".");
                callback.onError(error);
            }

            @Override // app.ble.device.OperationCallback
            public void onSuccess(Object value) {
                Intrinsics.checkNotNullParameter(value, "value");
                // Looks the connection up by address rather than using the callback value; if the
                // pool no longer holds it, the caller gets neither success nor error.
                ConnectionState connection2 = GattConnector2.this.getPool().getConnection(deviceAddress);
                if (connection2 != null) {
                    callback.onSuccess(new Pair<>(connection2, Boolean.TRUE));
                }
            }
        });
        // Stored only after createGatt returns; a success handled before this line would find no
        // pool entry.
        this.pool.addConnection(deviceAddress, createGatt);
    }
}
