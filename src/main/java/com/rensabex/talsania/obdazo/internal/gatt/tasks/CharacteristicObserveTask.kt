/*
 * Turns on notifications for one characteristic once a connection whose services match it has been
 * acquired, and turns them off again on cancel. enqueue wraps the caller's callback with the
 * shared canceled flag, stores that wrapper and passes it to enableNotifications. cancel sets the
 * flag and hands the same stored wrapper to disableNotifications on the pooled connection for the
 * device's address. Each instance accepts only one enqueue.
 */
package com.rensabex.talsania.obdazo.internal.gatt.tasks

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble3.CancelableRequest
import app.ble3.ServiceCharacteristicMatcher
import app.ble3.CallbackWrappers
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import java.util.concurrent.atomic.AtomicBoolean

class CharacteristicObserveTask(
    private val gattFactory: GattInitializer,
    private val device: BluetoothDevice2,
    private val characteristic: BluetoothCharacteristicSpec
) : CancelableRequest {

    private var guardedCallback: GattOperationCallback? = null
    private val canceled = AtomicBoolean()

    fun enqueue(callback: GattOperationCallback) {
        // A second enqueue gets an error and leaves the first subscription as it was.
        if (guardedCallback != null) {
            callback.onError(BleError(message = "Already executed."))
            return
        }

        val guarded = CallbackWrappers.guardGattCallback(callback, canceled)
        this.guardedCallback = guarded

        gattFactory.acquire(
            device.macAddress,
            ServiceCharacteristicMatcher(characteristic),
            CallbackWrappers.guardCallback(BleResultForwarder(
                { connection: ConnectionState ->
                    connection.gatt.enableNotifications(
                        connection.gatt.findCharacteristic(characteristic),
                        guarded
                    )
                },
                { error ->
                    guarded.onError(error)
                }
            ), canceled)
        )
    }

    override fun cancel() {
        canceled.set(true)
        // If enqueue never ran there is nothing to disable, and if the pool has no connection for
        // the address, cancel only sets the flag.
        guardedCallback?.also {
            gattFactory.allocation.pool.getConnection(device.macAddress)?.also { connection ->
                try {
                    // An IllegalStateException thrown here is caught and dropped, so cancel still
                    // returns normally.
                    connection.gatt.disableNotifications(
                        connection.gatt.findCharacteristic(characteristic),
                        it
                    )
                } catch (e: IllegalStateException) {
                }
            }
        }
    }
}
