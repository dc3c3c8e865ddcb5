/*
 * Writes a value to one characteristic through writeCharacteristicNoResponse, after acquiring a
 * connection that matches it. In every other way it follows the acknowledged write task. The
 * ValueWriter is passed through, and one ThreadCancelHelper guards both the acquire callback and
 * the write callback, so cancel() reaches both stages.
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

class CharacteristicWriteWithoutAckTask(
    private val gattFactory: GattInitializer,
    private val device: BluetoothDevice2,
    private val characteristic: BluetoothCharacteristicSpec,
    private val writer: ValueWriter
) : Cancellable {

    /**
     * Shared by the outer acquire wrapper and the inner write wrapper, and triggered by cancel().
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
                    connection.gatt.writeCharacteristicNoResponse(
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
