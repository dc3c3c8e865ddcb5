/*
 * Sealed base for zone errors; subclasses must share this package and module.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

sealed class ZoneError(message: String?, cause: Throwable?) : Exception(message, cause)
