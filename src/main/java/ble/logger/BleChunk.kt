/*
 * Value class that pairs a timestamp and an optional device address and name with a byte payload.
 * It writes its own equals, hashCode and toString so that the byte array is compared and printed
 * by its contents, not by reference.
 */
package ble.logger

import java.util.Arrays

/**
 * A chunk of BLE data together with the device it belongs to.
 */
class BleChunk(
        val timestamp: Long,
        val macAddress: String?,
        val deviceName: String?,
        val content: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BleChunk::class.java != other?.javaClass) return false

        other as BleChunk

        if (timestamp != other.timestamp) return false
        if (macAddress != other.macAddress) return false
        if (deviceName != other.deviceName) return false
        // Arrays.equals compares element by element, whereas ByteArray's own equals matches only
        // the same instance.
        if (!Arrays.equals(content, other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        // Must stay consistent with equals, so the array is hashed by its contents as well.
        result = 31 * result + Arrays.hashCode(content)
        return result
    }

    override fun toString(): String {
        return "BleChunk(timestamp=$timestamp, macAddress=$macAddress, deviceName=$deviceName, content=${Arrays.toString(content)})"
    }
}
