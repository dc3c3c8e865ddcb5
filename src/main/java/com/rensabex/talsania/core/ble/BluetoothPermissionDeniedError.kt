/*
 * A BLE error raised when the Bluetooth permission is denied; it carries only a message and a
 * cause.
 */
package com.rensabex.talsania.core.ble

class BluetoothPermissionDeniedError(
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause)
