package com.rensabex.talsania.atomble

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.ByteConverter
import app.ble.ByteTransform
import com.rensabex.talsania.obdazo.DiscoveryRequest
import java.io.InputStream

/**
 * Each factory method returns a Request for the given device. Discovery returns a ScanOperation
 * instead.
 */
interface BleCallFactory {
    fun createConnect(
        device: BluetoothDevice2
    ): Request

    fun createRead(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec
    ): Request

    fun createReadWithFilter(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        transform: ByteConverter
    ): Request

    fun createWrite(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        data: ByteArray
    ): Request

    fun createWriteStream(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        data: WriteStreamData
    ): Request

    fun createNotify(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        notify: (ByteArray) -> Unit
    ): Request

    fun createNotifyWithFilter(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        filter: (ByteArray) -> Unit,
        transform: ByteConverter
    ): Request

    fun createClose(device: BluetoothDevice2): Request

    fun startDiscovery(
        request: DiscoveryRequest
    ): ScanOperation

    /**
     * service and characteristic share the BluetoothCharacteristicSpec type, so swapping them
     * still compiles. Callers must keep the argument order.
     */
    fun createWriteCharacteristic(
        device: BluetoothDevice2,
        service: BluetoothCharacteristicSpec,
        characteristic: BluetoothCharacteristicSpec,
        data: ByteArray,
        onNotify: (ByteArray) -> Unit
    ): Request

    fun createWriteCharacteristicWithFilter(
        device: BluetoothDevice2,
        service: BluetoothCharacteristicSpec,
        characteristic: BluetoothCharacteristicSpec,
        data: ByteArray,
        filter: (ByteArray) -> Unit,
        transform: ByteConverter
    ): Request

    /**
     * Defaults are blocks of up to 4096 bytes, starting at offset 0, with useExactRead and
     * requireAck off.
     */
    data class WriteStreamData(
        val stream: InputStream,
        val blockAdapter: ByteTransform,
        val maxBlockSize: Int = 4096,
        val initialOffset: Int = 0,
        val useExactRead: Boolean = false,
        val requireAck: Boolean = false
    )
}
