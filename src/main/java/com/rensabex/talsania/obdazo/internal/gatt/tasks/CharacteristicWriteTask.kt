/*
 * Writes a value to one characteristic, using the write call that reports a result, after
 * acquiring a connection that matches it. The ValueWriter given at construction is passed
 * unchanged to writeCharacteristic. The acquire callback and the write callback are each wrapped
 * with the same ThreadCancelHelper, and cancel() triggers that helper.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback
import app.ble.write.ValueWriter
import app.ble3.Cancellable
import app.ble3.ServiceCharacteristicMatcher
import app.ble3.ThreadCancelHelper
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer

class CharacteristicWriteTask(
    private val gattFactory: GattInitializer,
    private val device: BluetoothDevice2,
    private val characteristic: BluetoothCharacteristicSpec,
    private val writer: ValueWriter
) : Cancellable {

    /**
     * One helper per task, and both wrappers built in enqueue use it.
     */
    private val cancelHelper = ThreadCancelHelper()

    override fun cancel() {
        cancelHelper.cancel()
    }

    fun enqueue(callback: OperationCallback) {
        gattFactory.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristic),
            CallbackWrappers.guardWithHelper(BleResultForwarder(
                { connection: ConnectionState ->
                    connection.gatt.writeCharacteristic(
                        connection.gatt.findCharacteristic(characteristic),
                        writer,
                        CallbackWrappers.guardWithHelper(callback, cancelHelper, true)
                    )
                },
                { error ->
                    callback.onError(error)
                }
            ), cancelHelper, true)
        )
    }
}
