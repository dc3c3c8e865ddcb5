/*
 * Intermediate BleError subtype that the connection and disconnect errors extend.
 */
package com.rensabex.talsania.obdazo

open class BleGattError(message: String? = null, cause: Throwable? = null) : BleError(message, cause) {
}
