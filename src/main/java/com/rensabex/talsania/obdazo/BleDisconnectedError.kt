/*
 * Sits directly under BleGattError and, unlike the connection errors, carries no code.
 */
package com.rensabex.talsania.obdazo

class BleDisconnectedError(message: String? = null, cause: Throwable? = null) : BleGattError(message, cause) {
}
