/*
 * A connection failure in the BLE layer, which can be caught as any BleError.
 */
package com.rensabex.talsania.core.ble

open class BleConnectionError(
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause)
