package app.ble3

import android.content.Context
import app.ble.device.Gatt
import app.ble.device.GattFactory
import app.ble.device.OperationCallback
import com.rensabex.talsania.obdazo.AndroidBluetoothGatt

/**
 * The default GattFactory: opens an Android GATT client over LE, without auto-connect.
 */
class GattConnector(private val context: Context) : GattFactory {
    override fun createGatt(address: String, callback: OperationCallback): Gatt =
        AndroidBluetoothGatt.connect(context, address, false, callback)
}
