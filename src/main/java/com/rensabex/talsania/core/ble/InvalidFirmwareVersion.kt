/*
 * A BLE error for an invalid firmware version; it carries a message and a cause.
 */
package com.rensabex.talsania.core.ble

class InvalidFirmwareVersion(
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause)
