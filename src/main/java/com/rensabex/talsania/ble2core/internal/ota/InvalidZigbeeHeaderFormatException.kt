/*
 * An IOException subtype with a message and an optional cause, null by default.
 */
package com.rensabex.talsania.ble2core.internal.ota

import java.io.IOException

class InvalidZigbeeHeaderFormatException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause)
