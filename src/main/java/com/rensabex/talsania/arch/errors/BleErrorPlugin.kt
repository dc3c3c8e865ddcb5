/*
 * Consumes every BleError or subtype, reporting the bleError code through ErrorUtils; filter
 * passes other errors through.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorHandler
import app.errors.ErrorUtils
import app.resources.AppResourceIds
import com.rensabex.talsania.core.ble.BleError

class BleErrorPlugin(
    private val handler: ErrorHandler
) : InstanceCheckPlugin<BleError>(
    BleError::class.java,
    {
        ErrorUtils.reportCode(handler, AppResourceIds.bleError)
    }
)
