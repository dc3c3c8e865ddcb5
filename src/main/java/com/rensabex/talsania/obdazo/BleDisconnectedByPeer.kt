/*
 * BleConnectionError subtype fixed to code 19; message and cause pass through.
 */
package com.rensabex.talsania.obdazo

class BleDisconnectedByPeer(message: String? = null, cause: Throwable? = null) : BleConnectionError(19, message, cause) {
}
