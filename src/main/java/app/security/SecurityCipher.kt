package app.security

import app.ble.device.BluetoothCharacteristicSpec

/**
 * Encrypts what is written to, and decrypts what is read or notified from, a characteristic of a
 * device with an established session. getVersion is the number of bytes encryption adds to a
 * fragment, which the fragmentation leaves free.
 */
interface SecurityCipher {
    fun getVersion(): Int

    fun getSession(address: String): SessionParams

    fun encrypt(address: String, characteristic: BluetoothCharacteristicSpec, plain: ByteArray): ByteArray

    fun decrypt(address: String, characteristic: BluetoothCharacteristicSpec, encrypted: ByteArray): ByteArray
}
