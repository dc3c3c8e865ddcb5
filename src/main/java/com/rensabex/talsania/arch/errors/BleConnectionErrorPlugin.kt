/*
 * Swallows any BleConnectionError, subtypes included, by reporting the bleConnectionError code to
 * the handler; filter returns other errors unchanged.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorHandler
import app.errors.ErrorUtils
import app.resources.AppResourceIds
import com.rensabex.talsania.core.ble.BleConnectionError

class BleConnectionErrorPlugin(private val handler: ErrorHandler) : InstanceCheckPlugin<BleConnectionError>(
    BleConnectionError::class.java,
    { ErrorUtils.reportCode(handler, AppResourceIds.bleConnectionError) }
)
