/*
 * BleConnectionError subtype fixed to code 143; message and cause pass through.
 */
package com.rensabex.talsania.obdazo

class BleConnectionCongested(message: String? = null, cause: Throwable? = null) : BleConnectionError(143, message, cause)
