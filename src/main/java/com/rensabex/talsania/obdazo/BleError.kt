/*
 * Root of these Bluetooth errors, so callers can catch them all as IOException.
 */
package com.rensabex.talsania.obdazo

import java.io.IOException

open class BleError(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
