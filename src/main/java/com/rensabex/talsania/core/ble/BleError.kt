/*
 * Root of the BLE errors; because it is an IOException, callers that handle I/O failures also
 * catch it.
 */
package com.rensabex.talsania.core.ble

import java.io.IOException

open class BleError(
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
