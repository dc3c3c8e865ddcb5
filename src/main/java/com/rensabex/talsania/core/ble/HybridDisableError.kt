/*
 * A BLE error whose optional detail holds a local id value.
 */
package com.rensabex.talsania.core.ble

import app.model3.LocalIdValue

class HybridDisableError(
    message: String? = null,
    cause: Throwable? = null,
    val detail: LocalIdValue? = null,
) : BleError(message, cause) {
    /**
     * Wraps a group number into detail and leaves the message null.
     */
    constructor(cause: Throwable?, group: Long) : this(null, cause, LocalIdValue(group))
}
