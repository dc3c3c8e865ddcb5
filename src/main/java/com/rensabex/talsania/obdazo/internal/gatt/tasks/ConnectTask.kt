/*
 * Acquires a connection for the device and hands its ConnectionState to the caller. It does no
 * further GATT operation on it. The finished flag lets only one of success, error or cancel take
 * effect. The canceled flag is given to the guard wrapped around the forwarder.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback
import app.ble3.Cancellable
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import java.util.concurrent.atomic.AtomicBoolean

class ConnectTask(
    private val gattInitializer: GattInitializer,
    private val device: BluetoothDevice2
) : Cancellable {

    private val canceled = AtomicBoolean()
    private var finished = AtomicBoolean()

    fun enqueue(callback: OperationCallback) {
        gattInitializer.acquire(
            device.macAddress,
            { it.isNotEmpty() },
            CallbackWrappers.guardCallback(BleResultForwarder(
                { connection: ConnectionState ->
                    if (finished.compareAndSet(false, true)) {
                        callback.onSuccess(connection)
                    }
                },
                { error ->
                    if (finished.compareAndSet(false, true)) {
                        callback.onError(error)
                    }
                }
            ), canceled)
        )
    }

    override fun cancel() {
        if (canceled.compareAndSet(false, true)) {
            // Cancel only before succeeded or errored out
            if (finished.compareAndSet(false, true)) {
                // This runs only while nothing has finished yet, and it removes the pooled
                // connection for this address. A cancel after success leaves the connection in the
                // pool.
                gattInitializer.allocation.pool.removeConnection(device.macAddress)
            }
        }
    }
}
