package com.rensabex.talsania.core.ble

/**
 * Location Permission is currently denied
 */
class LocationPermissionDeniedError(
    message: String? = null,
    cause: Throwable? = null
) : BleDiscoveryError(message, cause)
