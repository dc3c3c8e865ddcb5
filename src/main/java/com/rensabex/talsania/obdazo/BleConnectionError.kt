/*
 * Base for connection failures, carrying an integer code that defaults to zero.
 */
package com.rensabex.talsania.obdazo

open class BleConnectionError(private val errorCode: Int = 0, message: String? = null, cause: Throwable? = null):  BleGattError(message, cause) {
}
