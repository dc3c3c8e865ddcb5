/*
 * Reads the MTU on a connection acquired for the device. The acquire callback and the readMtu
 * callback share one ThreadCancelHelper, and cancel() triggers it. Acquire errors go to the caller
 * through the outer wrapper only.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback
import app.ble3.Cancellable
import app.ble3.ThreadCancelHelper
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer

class ReadMtuTask(
    private val gattAllocation: GattInitializer,
    private val device: BluetoothDevice2
) : Cancellable {

    private val cancelHelper = ThreadCancelHelper()

    fun enqueue(callback: OperationCallback) {
        gattAllocation.acquire(
            device.macAddress,
            { _ -> true },
            CallbackWrappers.guardWithHelper(BleResultForwarder(
                { connection: ConnectionState ->
                    connection.gatt.readMtu(
                        CallbackWrappers.guardWithHelper(callback, cancelHelper, true)
                    )
                },
                { error -> callback.onError(error) }
            ), cancelHelper, true)
        )
    }

    override fun cancel() {
        cancelHelper.cancel()
    }
}
