/*
 * Adds no behavior to ZoneError; it only forwards an optional message and cause.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

class MaxZoneNumberReachedError(
    message: String? = null,
    cause: Throwable? = null
) : ZoneError(message, cause)
