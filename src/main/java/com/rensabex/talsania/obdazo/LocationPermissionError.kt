/*
 * BleError subtype for location permission failures, passing message and cause through.
 */
package com.rensabex.talsania.obdazo

class LocationPermissionError(message: String? = null, cause: Throwable? = null) :
    BleError(message, cause)
