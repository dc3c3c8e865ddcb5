/*
 * Reads one characteristic's value after acquiring a connection that matches it. Two wrappers
 * share one ThreadCancelHelper. The outer one guards the acquire result and the inner one guards
 * the read result, and cancel() triggers that helper. Acquire errors go to the caller's callback
 * through the outer wrapper only.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback
import app.ble3.Cancellable
import app.ble3.ServiceCharacteristicMatcher
import app.ble3.ThreadCancelHelper
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer

class CharacteristicReadTask(
    private val gattFactory: GattInitializer,
    private val device: BluetoothDevice2,
    private val characteristic: BluetoothCharacteristicSpec
) : Cancellable {

    /**
     * Created once per task and shared by both wrappers built in enqueue, so a single cancel()
     * call covers the acquire stage and the read stage.
     */
    private val cancelHelper = ThreadCancelHelper()

    fun enqueue(callback: OperationCallback) {
        gattFactory.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristic),
            CallbackWrappers.guardWithHelper(BleResultForwarder(
                { connection: ConnectionState ->
                    connection.gatt.readCharacteristic(
                        connection.gatt.findCharacteristic(characteristic),
                        CallbackWrappers.guardWithHelper(callback, cancelHelper, true)
                    )
                },
                { error ->
                    callback.onError(error)
                }
            ), cancelHelper, true)
        )
    }

    override fun cancel() {
        cancelHelper.cancel()
    }
}
