/*
 * A BLE error that carries only a message and an optional cause.
 */
package com.rensabex.talsania.core.ble

class NetworkRefreshRequiredError(
    message: String? = null,
    cause: Throwable? = null,
) : BleError(message, cause)
