package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import ble.GattConnection
import app.ble.device.OperationCallback
import app.ble3.Cancellable
import app.ble3.ServiceCharacteristicMatcher
import app.ble3.ThreadCancelHelper
import taskutils.guardWithHelper
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer

/**
 * Acquires a connection whose services match the characteristic, then reads that characteristic.
 */
internal class CharacteristicReadTask(
    private val gattFactory: GattInitializer,
    private val device: BluetoothDevice2,
    private val characteristic: BluetoothCharacteristicSpec
) : Cancellable {

    private val cancelHelper = ThreadCancelHelper()

    fun enqueue(callback: OperationCallback) {
        // Both the acquire result and the read result go through cancelHelper, so cancel() covers
        // the wait for the connection and the read itself.
        gattFactory.acquire(
            address = device.macAddress,
            matcher = ServiceCharacteristicMatcher(characteristic),
            callback = BleResultForwarder(
                onSuccess = { connection: GattConnection ->
                    connection.gatt.read(
                        characteristic = connection.gatt.findCharacteristic(characteristic),
                        callback = callback.guardWithHelper(cancelHelper)
                    )
                },
                onError = { error ->
                    callback.onError(error)
                }
            ).guardWithHelper(cancelHelper)
        )
    }

    override fun cancel() {
        cancelHelper.cancel()
    }
}
