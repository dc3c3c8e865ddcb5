package com.rensabex.talsania.atomble

import com.rensabex.talsania.obdazo.BleError

/**
 * Represents an unexpected BLE response
 * @property response Byte array response received
 * @property message The error message
 * @property cause The cause of the error
 */
class BleUnexpectedResponseError(
    val response: ByteArray,
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause) {
    override fun toString(): String {
        // The response bytes are decoded as UTF-8, so non-text bytes show as replacement
        // characters.
        return String.format(
            "Class name: %s \nResponse received: %s",
            BleUnexpectedResponseError::class.simpleName,
            response.toString(charset = Charsets.UTF_8)
        )
    }
}
