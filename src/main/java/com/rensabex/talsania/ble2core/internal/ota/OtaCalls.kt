/*
 * Builds the BLE calls for a firmware update. Each method first resolves a provider call factory
 * and an endpoint characteristic spec for the device, then writes to or reads from that endpoint.
 * The validate, start and abort commands, and the one built by prepareUpdate, all go through
 * sendOtaImageCommandCall. That method returns ParsedState on success and EmptyState on any
 * failure. The upload streams the file and then reads the device's transmission check to resend
 * from the offset the device reports. The class keeps no mutable state and does not enforce any
 * order between these calls.
 */
package com.rensabex.talsania.ble2core.internal.ota

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.atomble.delayResult
import com.rensabex.talsania.atomble.mapCall
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.utils.intToBytes
import com.rensabex.talsania.core.utils.readInt
import crypto.Crc32Calculator
import app.ble.response.SinkCommands
import app.ota.model.IntPair
import app.ota.model.OtaBlockAdapter
import app.ota.model.OtaConstants
import app.logging.logDebug
import app.logging.logDebugTagged
import app.ble.provider.AtombleProvider
import java.io.File
import java.io.InputStream
import java.nio.ByteOrder

@Suppress("MagicNumber")
class OtaCalls(
    private val endpointProvider: SinkCommands<BluetoothCharacteristicSpec>,
    private val atombleProvider: AtombleProvider
) {
    fun validateOtaImageCall(device: BluetoothDevice2): Call<OtaParseState> =
        sendOtaImageCommandCall(device, validateOtaImageCommand())

    fun uploadOtaImageCall(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit
    ) =
        callOn {
            // The pair is (offset, remaining bytes). If the device reports zero or fewer bytes
            // remaining before anything is sent, the call returns EmptyState and uploads nothing.
            val transmissionInfo = readTransmissionCheckCall(device).execute()

            if (transmissionInfo.second <= 0) {
                return@callOn OtaParseState.EmptyState
            }
            logDebugTagged("OTA \uD83D\uDCE1", "TransmissionCheck ${transmissionInfo.first}/${transmissionInfo.second}")
            // Every upload pass opens a new stream over the file; this first pass starts at offset
            // 0.
            uploadOtaImageStreamCall(
                device = device,
                stream = updateFile.inputStream(),
                progress = progress
            ).execute()

            var check = readTransmissionCheckCall(device).execute()
            logDebugTagged("OTA \uD83D\uDCE1", "TransmissionCheck ${check.first}/${check.second}")
            // Keeps resending while the device still reports bytes remaining, each time from the
            // offset the device last reported.
            while (check.second > 0) {
                logDebugTagged("OTA \uD83D\uDCE1", "Image length: ${updateFile.length()}")
                logDebugTagged("OTA \uD83D\uDCE1", "TransmissionCheck ${check.first}/${check.second}")
                val offset = check.first
                val stream = updateFile.inputStream()
                logDebugTagged(
                    "OTA \uD83D\uDCE1",
                    "Retrying sending ${stream.available()} bytes with the offset of $offset bytes"
                )
                // The device's offset is passed as initialOffset, and the stream still covers the
                // whole file from its start.
                uploadOtaImageStreamCall(
                    device = device,
                    stream = stream,
                    progress = progress,
                    initialOffset = offset
                ).execute()
                logDebugTagged("OTA \uD83D\uDCE1", "Retried.")

                val newCheck = readTransmissionCheckCall(device).execute()
                logDebug(
                    "Transmission check offset ${newCheck.first} remaining ${newCheck.second}"
                )
                logDebugTagged("OTA \uD83D\uDCE1", "TransmissionCheck ${newCheck.first}/${newCheck.second}")
                // Stall guard: if the remaining count is the same after a retry, for example 960
                // and then 960 again, the loop would never end, so the call gives up with
                // EmptyState.
                if (newCheck.second == check.second) {
                    return@callOn OtaParseState.EmptyState
                }
                check = newCheck
            }
            // Reached only after a check reports zero or fewer bytes remaining.
            OtaParseState.ParsedState
        }

    fun startOtaUpgradeCall(device: BluetoothDevice2): Call<OtaParseState> =
        sendOtaImageCommandCall(device, startOtaUpgradeCommand())

    fun abortOtaCall(device: BluetoothDevice2): Call<OtaParseState> =
        sendOtaImageCommandCall(device, abortOtaCommand())

    /**
     * Writes in blocks of at most 240 bytes and waits for an acknowledgement per block. The result
     * is held back for OtaConstants' timeout before it is returned as an Int.
     */
    private fun uploadOtaImageStreamCall(
        device: BluetoothDevice2,
        stream: InputStream,
        blockSize: Int = 240,
        progress: (Int) -> Unit,
        initialOffset: Int = 0
    ): Call<Int> = callOn {
        atombleProvider.otaTransmit(device).execute()
            .createWriteStream(
                device = device,
                spec = endpointProvider.otaTransmit(device).execute(),
                data = BleCallFactory.WriteStreamData(
                    blockAdapter = OtaBlockAdapter(progress),
                    initialOffset = initialOffset,
                    maxBlockSize = blockSize,
                    requireAck = true,
                    stream = stream
                )
            )
            .delayResult(OtaConstants.getTimeout())
            .execute() as Int
    }

    /**
     * Returns the raw characteristic bytes without decoding them.
     */
    fun readFirmwareRevisionString(device: BluetoothDevice2): Call<ByteArray> = callOn {
        atombleProvider.firmwareRevision(device).execute()
            .createRead(
                device = device,
                spec = endpointProvider.firmwareRevision(device).execute()
            )
            .execute() as ByteArray
    }

    fun prepareUpdate(
        device: BluetoothDevice2,
        newUpdateVersion: ByteArray,
        updateFile: File
    ): Call<OtaParseState> {
        // The CRC32 is read through its own stream over the file and formatted as eight hex
        // digits. For example, 0x1a2b3c becomes "001a2b3c", so it always splits into four bytes.
        // The file length is sent as an Int.
        return sendOtaImageCommandCall(
            device,
            buildUpdateCommand(
                updateFile.length().toInt(),
                newUpdateVersion,
                "00CC",
                OtaConstants.getFixedBytes(),
                Crc32Calculator.crc32(updateFile.inputStream(), DEFAULT_BUFFER_SIZE).toString(16).padStart(8, '0')
            )
        )
    }

    /**
     * Reads two little-endian ints at byte offsets 0 and 4. For example, the bytes 10 00 00 00 20
     * 00 00 00 give offset 16 and 32 bytes remaining.
     */
    fun readTransmissionCheckCall(device: BluetoothDevice2): Call<IntPair> = callOn {
        atombleProvider.otaImage(device).execute()
            .createRead(
                device,
                endpointProvider.otaImage(device).execute()
            )
            .mapCall {
                // Offset and remaining byte count, both little-endian
                IntPair(
                    (it as ByteArray).readInt(0, ByteOrder.LITTLE_ENDIAN),
                    it.readInt(4, ByteOrder.LITTLE_ENDIAN)
                )
            }
            .execute() as IntPair
    }

    /**
     * Each of these commands is a single opcode byte: 3 validates, 4 starts and 5 aborts.
     */
    private fun validateOtaImageCommand(): ByteArray = byteArrayOf(3)

    private fun startOtaUpgradeCommand(): ByteArray = byteArrayOf(4)

    private fun abortOtaCommand(): ByteArray = byteArrayOf(5)

    private fun buildUpdateCommand(
        size: Int,
        updateVersion: ByteArray,
        currentVersion: String,
        fbytes: ByteArray,
        crc32: String
    ): ByteArray {
        // Removes colons, splits the string into hex pairs, parses each pair as a byte and
        // reverses the order. This makes "00CC" into CC 00 and "001a2b3c" into 3C 2B 1A 00.
        val currentBytes =
            currentVersion.replace(":", "").trim().chunked(2).map { it.trim().uppercase().toInt(16).toByte() }.reversed().toByteArray()
        val crc32Bytes =
            crc32.replace(":", "").trim().chunked(2).map { it.trim().uppercase().toInt(16).toByte() }.reversed().toByteArray()
        // The layout is opcode 0, then the new version bytes, the current version, the fixed
        // bytes, the size as four little-endian bytes and the CRC. For example, a size of 1000 is
        // sent as E8 03 00 00.
        return byteArrayOf(0) + updateVersion + currentBytes + fbytes + intToBytes(size, ByteOrder.LITTLE_ENDIAN) + crc32Bytes
    }

    /**
     * Callers see failures only as EmptyState, never as a failed call. ParsedState means the write
     * completed.
     */
    fun sendOtaImageCommandCall(device: BluetoothDevice2, command: ByteArray): Call<OtaParseState> =
        callOn<OtaParseState> {
            atombleProvider.otaCommand(device).execute()
                .createWrite(
                    device = device,
                    spec = endpointProvider.otaCommand(device).execute(),
                    bytes = command
                )
                .mapCall { OtaParseState.ParsedState }
                .execute() as OtaParseState
        }
            .mapFailure { OtaParseState.EmptyState }
}
