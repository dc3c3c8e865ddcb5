/*
 * Zone error type whose message and cause both default to null.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

internal class ZoneContainsZgpDeviceError(message: String? = null, cause: Throwable? = null) : ZoneError(message, cause)
