package com.rensabex.talsania.core.ble

/**
 * Defines how a "ZgpSubmit" message is processed
 */
enum class ZgpSubmitType {
    /**
     * Processed for each device separately; DEFAULT covers every other case.
     */
    PER_DEVICE,

    DEFAULT
}
