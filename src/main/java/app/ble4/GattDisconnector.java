/*
 * Disconnects a Bluetooth device by removing its entry, keyed by MAC address, from a shared
 * GattPool and then reporting success at once through the callback. Because all the work finishes
 * inside disconnect, cancel has nothing to stop.
 */
package app.ble4;

import com.rensabex.talsania.obdazo.GattPool;

import app.ble.device.BluetoothDevice2;
import app.ble.device.ConnectionState;
import app.ble.device.Gatt;
import app.ble.device.OperationCallback;

import app.ble3.Cancellable;

import kotlin.jvm.internal.Intrinsics;

public final class GattDisconnector implements Cancellable {

    private final GattPool pool;
    private final BluetoothDevice2 device;

    public GattDisconnector(GattPool pool, BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(device, "device");
        this.pool = pool;
        this.device = device;
    }

    // Drops the pooled connection and reports the device it belonged to, falling back to the requested one.
    public void disconnect(OperationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The state is fetched before removeConnection so its Gatt, and that Gatt's device, can
        // still be read for the report after the entry is gone.
        ConnectionState state = pool.getConnection(device.getMacAddress());
        pool.removeConnection(device.getMacAddress());
        Gatt gatt;
        BluetoothDevice2 disconnectedDevice;
        // A null at any step (no pooled state, no Gatt, or no device on the Gatt) falls back to
        // the constructor's device. That device was null-checked, so the callback never receives
        // null.
        if (state == null || (gatt = state.getGatt()) == null || (disconnectedDevice = gatt.getDevice()) == null) {
            disconnectedDevice = device;
        }
        // No failure path exists, so success is reported even when the pool held no connection for
        // this address.
        callback.onSuccess(disconnectedDevice);
    }

    @Override
    public void cancel() {
    }
}
