/*
 * Handles any NetworkRefreshRequiredError by passing ErrorState.NetworkRefreshRequired to
 * reportWith rather than a resource code; filter returns every other error unchanged.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorCallbackHandler
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError

class NetworkRefreshRequiredErrorPlugin(private val handler: ErrorCallbackHandler) :
    InstanceCheckPlugin<NetworkRefreshRequiredError>(
        NetworkRefreshRequiredError::class.java,
        {
            handler.reportWith(ErrorState.NetworkRefreshRequired)
        }
    )
