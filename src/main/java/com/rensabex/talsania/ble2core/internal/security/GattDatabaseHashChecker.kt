package com.rensabex.talsania.ble2core.internal.security

import app.ble.device.Gatt
import app.ble.device.GattService
import app.device.api.DeviceOperations
import app.logging.logInfoTagged
import app.security.SyncResultCallback
import com.rensabex.crypto.getBouncyCastleProvider
import com.rensabex.talsania.core.utils.bytesToHex
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Rebuilds a SHA-256 over the discovered service and characteristic UUIDs and compares it with the
 * bytes returned by gattDatabaseHashCall.
 */
class GattDatabaseHashChecker(private val bleOperations: DeviceOperations) {

    private fun calculateHash(servicesList: List<List<GattService>>): ByteArray {
        // Flatten the nested list of services to emit a pair of service and characteristic for each
        val uuidPairs = servicesList
            .flatten().map { service ->
                val characteristics = service.characteristics
                // Services without characteristics add nothing. Discovery order is kept, so a
                // different order gives a different hash.
                characteristics.map { Pair(service, it) }
            }.flatten()

        // Then map each pair to the service + byte (0x00) + the characteristic + byte (0x00)
        val serviceCharacteristicPair = uuidPairs.map { (service, characteristic) ->
            val serviceUuidBytes = service.uuid.toByteArray()

            // Each pair adds 34 bytes: 16 service UUID bytes, 0x00, 16 characteristic UUID bytes,
            // 0x00.
            val toAdd1 = serviceUuidBytes + byteArrayOf(0x00)
            val characteristicUuidBytes = characteristic.uuid.toByteArray()
            val toAdd2 = toAdd1 + characteristicUuidBytes + byteArrayOf(0x00)
            toAdd2
        }

        // Goes to hex and back, dropping ':' separators, so the digest input is the concatenated
        // pair bytes.
        val concatenated = serviceCharacteristicPair.map { it.bytesToHex().lowercase(Locale.GERMAN) }.joinToString("")
            .replace(":", "").trim().chunked(2).map {
                it.trim().uppercase(Locale.ROOT).toInt(16).toByte()
            }.toByteArray()
        return MessageDigest.getInstance("SHA256", getBouncyCastleProvider()).digest(concatenated)
    }

    private fun UUID.toByteArray(): ByteArray {
        // ByteBuffer defaults to big-endian, so the most significant bits are written first.
        val byteBuffer = ByteBuffer.allocate(2 * 8).apply {
            putLong(mostSignificantBits)
            putLong(leastSignificantBits)
        }
        return byteBuffer.array()
    }

    /**
     * Waits up to 10 s for discovery. Throws IllegalStateException when the hashes differ.
     */
    fun verifyHash(gatt: Gatt) {
        // Discover the services
        val callback = SyncResultCallback<List<GattService>>()
        gatt.discoverServices(callback)

        // Finalize hash calculation
        val expectedHash =
            calculateHash(listOf(callback.awaitResultTimeout(10, TimeUnit.SECONDS)))

        // Read the hash from the device and compare it with what we calculated
        val deviceHash = bleOperations.gattDatabaseHashCall(gatt.device).execute() as ByteArray

        // Verify the hash and throw if it does not match, finish otherwise
        deviceHash.takeIf { expectedHash.contentEquals(it) }?.let {
            logInfoTagged(this, "GattHashChecker", "Hash Match!")
        } ?: throw IllegalStateException(
            "Gatt database hash is not equal. Expected: " +
                "${expectedHash.bytesToHex()}, but instead got: ${deviceHash.bytesToHex()}."
        )
    }
}
