package com.rensabex.talsania.core.ble

/**
 * An immediate Factory Reset has been completed
 */
class ImmediateFactoryResetError(
    message: String? = null,
    cause: Throwable? = null,
) : FactoryResetError(message, cause)
