/*
 * Converts any LocationPermissionDeniedError into the LocationPermissionDenied state through
 * reportWith; filter swallows it by returning null, while other errors come back unchanged.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorCallbackHandler
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.core.ble.LocationPermissionDeniedError

class LocationPermissionDeniedPlugin(private val handler: ErrorCallbackHandler) : InstanceCheckPlugin<LocationPermissionDeniedError>(
    LocationPermissionDeniedError::class.java,
    {
        handler.reportWith(ErrorState.LocationPermissionDenied)
    }
)
