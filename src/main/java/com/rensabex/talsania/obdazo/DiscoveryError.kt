/*
 * Error type for discovery failures, with optional message and cause.
 */
package com.rensabex.talsania.obdazo

class DiscoveryError(message: String? = null, cause: Throwable? = null) : BleError(message, cause)
