/*
 * A BLE error raised when Bluetooth is off; it carries only a message and a cause.
 */
package com.rensabex.talsania.core.ble

class BluetoothDisabledError(
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause)
