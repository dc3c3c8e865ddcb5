/*
 * Consumes any UnexpectedBleMessageError, subtypes included, by reporting the unexpectedBleMessage
 * code via ErrorUtils to the handler; filter returns all other errors untouched.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorHandler
import app.errors.ErrorUtils
import app.resources.AppResourceIds
import com.rensabex.talsania.core.ble.UnexpectedBleMessageError

class UnexpectedBleMessagePlugin(private val handler: ErrorHandler) : InstanceCheckPlugin<UnexpectedBleMessageError>(
    UnexpectedBleMessageError::class.java,
    {
        ErrorUtils.reportCode(handler, AppResourceIds.unexpectedBleMessage)
    }
)
