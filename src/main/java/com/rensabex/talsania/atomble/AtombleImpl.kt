/*
 * Builds BLE request objects for a device by delegating to ObdaZo and wrapping the calls it
 * returns. Reads and notification requests can convert their raw ByteArray result through a
 * ByteConverter. Notification requests pass the observed values through a filter and a
 * SingleNotificationCall, optionally after a write. The stream write reads the device MTU, asking
 * for a larger one if needed, then sizes blocks from it and writes the stream block by block.
 * Private helpers skip the initial offset and drive the read loop.
 */
package com.rensabex.talsania.atomble

import streams.readFully
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.ByteConverter
import app.ble.ByteTransform
import app.ble.CombinedCall
import app.ble.FilteredCall
import app.ble.IdentityConverter
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.ObdaZo
import app.logging.logDebugTagged
import java.io.BufferedInputStream
import java.io.InputStream

class AtombleImpl(
    private val obdaZo: ObdaZo
) : BleCallFactory {
    override fun createRead(
        device: BluetoothDevice2,
        readCharacteristicSpec: BluetoothCharacteristicSpec
    ): Request {
        return obdaZo.newReadCharacteristicCall(device, readCharacteristicSpec)
    }

    override fun createReadWithFilter(
        device: BluetoothDevice2,
        readCharacteristicSpec: BluetoothCharacteristicSpec,
        responseParser: ByteConverter
    ): Request {
        // The raw read result is cast to ByteArray before conversion, so a non-ByteArray result
        // fails with ClassCastException.
        return obdaZo
            .newReadCharacteristicCall(device, readCharacteristicSpec)
            .mapCall { (it as ByteArray).let(responseParser::convert) }
    }

    override fun createWrite(
        device: BluetoothDevice2,
        writeCharacteristic: BluetoothCharacteristicSpec,
        value: ByteArray
    ): Request {
        return obdaZo.newWriteCharacteristicCall(device, writeCharacteristic, value)
    }

    override fun createNotify(
        device: BluetoothDevice2,
        observeCharacteristic: BluetoothCharacteristicSpec,
        notificationFilter: (ByteArray) -> Boolean
    ): Request {
        // Delegates to the filtered variant with an IdentityConverter as the parser.
        return createNotifyWithFilter(
            device,
            observeCharacteristic,
            notificationFilter,
            IdentityConverter()
        )
    }

    override fun createClose(device: BluetoothDevice2): Request {
        return obdaZo.newDisconnectCall(device)
    }

    override fun createNotifyWithFilter(
        device: BluetoothDevice2,
        observeCharacteristic: BluetoothCharacteristicSpec,
        notificationFilter: (ByteArray) -> Boolean,
        responseParser: ByteConverter
    ): Request {
        // The observe call is filtered by notificationFilter and wrapped in
        // SingleNotificationCall, and the result is then cast and parsed.
        return SingleNotificationCall(
            FilteredCall(
                obdaZo.newObserveCall(device, observeCharacteristic),
                notificationFilter
            )
        ).mapCall { (it as ByteArray).let(responseParser::convert) }
    }

    override fun startDiscovery(request: DiscoveryRequest): ScanOperation {
        return obdaZo.newDiscoveryCall(request)
    }

    override fun createConnect(device: BluetoothDevice2): Request {
        return obdaZo.newConnectCall(device)
    }

    override fun createWriteStream(
        device: BluetoothDevice2,
        writeCharacteristic: BluetoothCharacteristicSpec,
        writeStreamData: BleCallFactory.WriteStreamData
    ): Request {
        return Mock.asyncCall {
            // The total length is the number of bytes available from the stream, and it is
            // compared with the MTU below.
            val totalLength = writeStreamData.run { stream.available() }

            // Each execute() blocks inside the async call. If the current MTU is smaller than the
            // data, the largest MTU is requested and the device's answer is used. For example,
            // with MTU 23 and 500 bytes, a grant of 247 gives 247.
            val completeOffset = (obdaZo.newReadMtuCall(device).execute() as Number).toInt().let {
                if (it < totalLength) {
                    (obdaZo.newRequestMtuCall(device, Int.MAX_VALUE)
                        .execute() as Number).toInt()
                } else {
                    it
                }
            }

            // The adapter's offset is subtracted from the usable size. For example, MTU 247,
            // maxBlockSize 200 and offset 4 give 196.
            val blockSize = (minOf(
                completeOffset,
                writeStreamData.maxBlockSize
            ) - writeStreamData.blockAdapter.offset)

            // this buffer will be used during byte reading from the [stream]
            // then treated according to [blockAdapter]'s properties
            val buffer = ByteArray(
                minOf(
                    completeOffset,
                    writeStreamData.maxBlockSize
                )
            )

            logDebugTagged(
                writeStreamData,
                tag = "BLE Write Stream",
                "BlockSize is $blockSize"
            )

            val stream = writeStreamData.stream
            // streamBlocks requires a BufferedInputStream, so any other stream is wrapped with an
            // 8 KiB buffer.
            val bufferedStream = if (stream !is BufferedInputStream) {
                BufferedInputStream(stream, 8 * 1024)
            } else {
                stream
            }

            // use closes the stream after the last block or on an exception.
            bufferedStream.use {
                streamBlocks(
                    bufferedStream,
                    writeStreamData.initialOffset.toLong(),
                    writeStreamData.useExactRead,
                    writeStreamData.blockAdapter,
                    buffer,
                    blockSize
                ) { block ->
                    if (writeStreamData.requireAck) {
                        obdaZo.newWriteCharacteristicCall(
                            device,
                            writeCharacteristic,
                            block
                        ).execute()
                    } else {
                        obdaZo.newWriteCharacteristicWithoutAckCall(
                            device,
                            writeCharacteristic,
                            block
                        ).execute()
                    }
                }
            }
            // The async call's result is the block size that was computed.
            blockSize
        }

    }

    override fun createWriteCharacteristic(
        device: BluetoothDevice2,
        writeCharacteristic: BluetoothCharacteristicSpec,
        observeCharacteristic: BluetoothCharacteristicSpec,
        value: ByteArray,
        notificationFilter: (ByteArray) -> Boolean
    ): Request {
        return createWriteCharacteristicWithFilter(
            device, writeCharacteristic, observeCharacteristic,
            value, notificationFilter, IdentityConverter()
        )
    }

    override fun createWriteCharacteristicWithFilter(
        device: BluetoothDevice2,
        writeCharacteristic: BluetoothCharacteristicSpec,
        observeCharacteristic: BluetoothCharacteristicSpec,
        value: ByteArray,
        notificationFilter: (ByteArray) -> Boolean,
        responseParser: ByteConverter
    ): Request {
        // The write and observe calls are combined so that the filtered notification answers the
        // written value.
        return SingleNotificationCall(
            FilteredCall(
                CombinedCall(
                    obdaZo.newWriteCharacteristicCall(device, writeCharacteristic, value),
                    obdaZo.newObserveCall(device, observeCharacteristic)
                ),
                notificationFilter
            )
        ).mapCall { (it as ByteArray).let(responseParser::convert) }
    }

    /**
     * Returns the count actually skipped, capped at available(). For example, requesting 100 with
     * 40 available skips 40 and returns 40. The loop repeats because skip may skip fewer bytes
     * than asked.
     */
    private fun skipBytes(stream: InputStream, byteCount: Long): Int {
        var remainingBytes = minOf(byteCount, stream.available().toLong())
        logDebugTagged(
            stream,
            tag = "BLE Write Stream",
            "Skipping $remainingBytes out of $byteCount from the stream with available ${stream.available()}"
        )
        var totalBytesSkipped = 0
        while (remainingBytes > 0) {
            val skippedBytes = stream.skip(remainingBytes)
            remainingBytes -= skippedBytes
            totalBytesSkipped += skippedBytes.toInt()
        }
        logDebugTagged(
            stream,
            tag = "BLE Write Stream",
            "Skipped $totalBytesSkipped/$remainingBytes bytes. Remaining skip $remainingBytes"
        )

        return totalBytesSkipped
    }

    private fun streamBlocks(
        stream: BufferedInputStream,
        initialOffset: Long,
        useExactRead: Boolean,
        blockAdapter: ByteTransform,
        buffer: ByteArray,
        blockSize: Int,
        onBlock: (ByteArray) -> Unit
    ) {
        // The position starts at the number of bytes actually skipped, not at the requested
        // offset.
        var position = skipBytes(
            stream, initialOffset
        )
        var readCount = 0

        var blockIndex = 0
        // The loop ends only when a read returns a negative count, which means end of stream.
        while (readCount >= 0) {
            // Bytes are read in after the adapter's length, so the adapter can fill the start of
            // the buffer.
            val offset = blockAdapter.length

            readCount = if (useExactRead) {
                stream.readFully(
                    buffer,
                    offset,
                    blockSize
                )
            } else {
                // A plain read may return fewer than blockSize bytes, and that count is what is
                // transformed.
                stream.read(
                    buffer,
                    offset,
                    blockSize
                )
            }

            if (readCount < 0) {
                break
            }

            // The position passed is the stream position before this block. For example, with
            // blockSize 196 and offset 0, the first two blocks get 0 and 196.
            val block = blockAdapter.transform(buffer, blockIndex, position, readCount)
            position += readCount

            onBlock(block)

            blockIndex++
        }
    }

}
