/*
 * Declares a factory for Bluetooth LE operations on a BluetoothDevice2, each returned as a
 * Request: connect, read, write a single array or a stream, subscribe to notifications, close, and
 * write a command to one characteristic while matching the reply on another. Read, notify and the
 * command write each also have a WithFilter form that adds a ByteConverter. Discovery is the one
 * operation that takes a DiscoveryRequest instead of a device and returns a ScanOperation rather
 * than a Request.
 */
package com.rensabex.talsania.atomble

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.ByteConverter
import app.ble.ByteTransform
import com.rensabex.talsania.obdazo.DiscoveryRequest
import java.io.InputStream

interface BleCallFactory {
    fun createConnect(
        device: BluetoothDevice2
    ): Request

    fun createRead(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec
    ): Request

    fun createReadWithFilter(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec,
        converter: ByteConverter
    ): Request

    fun createWrite(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec,
        bytes: ByteArray
    ): Request

    fun createWriteStream(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec,
        data: WriteStreamData
    ): Request

    /**
     * The filter is a predicate over the raw notification bytes; createNotifyWithFilter takes the
     * same predicate and adds a ByteConverter.
     */
    fun createNotify(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec,
        filter: (ByteArray) -> Boolean
    ): Request

    fun createNotifyWithFilter(
        device: BluetoothDevice2,
        spec: BluetoothCharacteristicSpec,
        filter: (ByteArray) -> Boolean,
        converter: ByteConverter
    ): Request

    fun createClose(device: BluetoothDevice2): Request

    fun startDiscovery(
        request: DiscoveryRequest
    ): ScanOperation

    /**
     * txSpec and rxSpec share the BluetoothCharacteristicSpec type, so swapping them still
     * compiles. Callers must keep the argument order.
     */
    fun createWriteCharacteristic(
        device: BluetoothDevice2,
        txSpec: BluetoothCharacteristicSpec,
        rxSpec: BluetoothCharacteristicSpec,
        command: ByteArray,
        responseMatcher: (ByteArray) -> Boolean
    ): Request

    /**
     * Same argument order as createWriteCharacteristic, with a ByteConverter added as parser.
     */
    fun createWriteCharacteristicWithFilter(
        device: BluetoothDevice2,
        txSpec: BluetoothCharacteristicSpec,
        rxSpec: BluetoothCharacteristicSpec,
        command: ByteArray,
        responseMatcher: (ByteArray) -> Boolean,
        parser: ByteConverter
    ): Request

    /**
     * Bundles the source stream and block settings for createWriteStream; left at their defaults,
     * maxBlockSize is 4096, initialOffset is 0, and useExactRead and requireAck are both false.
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
