package com.rensabex.talsania.core.ble

/**
 * A delayed Factory Reset has been triggered
 */
class DelayedFactoryResetError(
    message: String? = null,
    cause: Throwable? = null,
) : FactoryResetError(message, cause)
