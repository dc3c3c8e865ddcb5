/*
 * Helpers for reading secured characteristics: values are decrypted only once a session key
 * exists, and failures become BleError for the caller.
 */
package app.security

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.utils.toColonHexString
import com.rensabex.talsania.obdazo.BleError

object SecurityUtils {
    /** Decrypts the value when the device has an established session, else hands it on as it is. */
    @JvmStatic
    fun decryptIfEnabled(
        sessions: SessionParamsHolder,
        cipher: SecurityCipher,
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec,
        value: ByteArray,
    ): ByteArray =
        if (sessions.getSession(device.macAddress).isEstablished) {
            cipher.decrypt(device.macAddress, characteristic, value)
        } else {
            value
        }

    /**
     * A BleError passes through unchanged; any other failure is wrapped with the operation name
     * and the value as colon-separated hex.
     */
    @JvmStatic
    fun toBleError(error: Throwable, operation: String, value: ByteArray): BleError =
        error as? BleError ?: BleError("Failed to decrypt $operation value ${value.toColonHexString()}", error)
}
