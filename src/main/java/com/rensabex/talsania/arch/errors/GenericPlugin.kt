/*
 * Matches every Throwable: filter reports genericError for each error received and never passes
 * one on.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorHandler
import app.errors.ErrorUtils
import app.resources.AppResourceIds

class GenericPlugin(private val handler: ErrorHandler) : InstanceCheckPlugin<Throwable>(
    Throwable::class.java,
    {
        ErrorUtils.reportCode(handler, AppResourceIds.genericError)
    }
)
