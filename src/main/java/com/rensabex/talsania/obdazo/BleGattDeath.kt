/*
 * BleConnectionError subtype fixed to code 133; message and cause pass through.
 */
package com.rensabex.talsania.obdazo

class BleGattDeath(message: String? = null, cause: Throwable? = null) : BleConnectionError(133, message, cause)
