package com.rensabex.talsania.core.ble

/**
 * A factory reset of the light; the subclasses tell whether it is immediate or delayed.
 */
sealed class FactoryResetError(
    message: String?,
    cause: Throwable?,
) : BleError(message, cause)
