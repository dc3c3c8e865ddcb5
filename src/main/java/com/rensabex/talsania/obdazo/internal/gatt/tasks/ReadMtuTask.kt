package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothDevice2
import ble.GattConnection
import app.ble.device.OperationCallback
import app.ble3.Cancellable
import app.ble3.ThreadCancelHelper
import taskutils.guardWithHelper
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer

internal class ReadMtuTask(
    private val gattAllocation: GattInitializer,
    private val device: BluetoothDevice2
) : Cancellable {

    private val cancelHelper = ThreadCancelHelper()

    fun enqueue(callback: OperationCallback) {
        // Cancel covers both the wait for the connection and the MTU read itself.
        gattAllocation.acquire(
            address = device.macAddress,
            matcher = { _ -> true },
            callback = BleResultForwarder(
                onSuccess = { connection: GattConnection ->
                    connection.gatt.readMtu(
                        callback = callback.guardWithHelper(cancelHelper)
                    )
                },
                onError = { error -> callback.onError(error) }
            ).guardWithHelper(cancelHelper)
        )
    }

    override fun cancel() {
        cancelHelper.cancel()
    }
}
