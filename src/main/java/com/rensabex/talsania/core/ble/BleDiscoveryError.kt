/*
 * A discovery failure, left open so that narrower cases such as a denied location permission can
 * extend it.
 */
package com.rensabex.talsania.core.ble

open class BleDiscoveryError(
    message: String? = null,
    cause: Throwable? = null
) : BleError(message, cause)
