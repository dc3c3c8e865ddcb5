/*
 * Asks for a new MTU on one device's GATT connection: enqueue first acquires the connection by MAC
 * address, then calls requestMtu and reports the outcome to the caller's callback.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble3.Cancellable
import app.ble3.ThreadCancelHelper
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback

class RequestMtuTask(
    private val gattAllocation: GattInitializer,
    private val device: BluetoothDevice2,
    private val mtu: Int
) : Cancellable {
    private val cancellable = ThreadCancelHelper()

    fun enqueue(callback: OperationCallback) {
        // The accept-all predicate takes any connection; both the acquire result and the MTU
        // result go through guardWithHelper with the shared cancellable that cancel() triggers.
        gattAllocation.acquire(
            device.macAddress,
            { true },
            CallbackWrappers.guardWithHelper(BleResultForwarder(
                { connection: ConnectionState -> connection.gatt.requestMtu(mtu, CallbackWrappers.guardWithHelper(callback, cancellable, true)) },
                { callback.onError(it) }
            ), cancellable, true)
        )
    }

    override fun cancel() {
        cancellable.cancel()
    }
}
