package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble3.Cancellable
import app.ble3.ThreadCancelHelper
import ble.guardWithHelper
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import app.ble.device.BluetoothDevice2
import app.ble.device.OperationCallback

internal class RequestMtuTask(
    private val gattAllocation: GattInitializer,
    private val device: BluetoothDevice2,
    private val mtu: Int
) : Cancellable {
    private val cancellable = ThreadCancelHelper()

    override fun enqueue(callback: OperationCallback) {
        // The same cancel helper guards both the acquire forwarder and the MTU callback, so one
        // cancel() call reaches both the connection stage and the request stage.
        gattAllocation.acquire(
            device.macAddress,
            { true },
            BleResultForwarder(
                { connection -> connection.gatt.requestMtu(mtu, callback.guardWithHelper(cancellable)) },
                { callback.onError(it) }
            ).guardWithHelper(cancellable)
        )
    }

    override fun cancel() {
        cancellable.cancel()
    }
}
