/*
 * Reports any BluetoothPermissionDeniedError as ErrorState.BluetoothPermissionDenied, a state
 * rather than a message code; non-matching errors are returned by filter untouched.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorCallbackHandler
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.core.ble.BluetoothPermissionDeniedError

class BluetoothPermissionDeniedPlugin(private val handler: ErrorCallbackHandler) : InstanceCheckPlugin<BluetoothPermissionDeniedError>(
    BluetoothPermissionDeniedError::class.java,
    {
        handler.reportWith(ErrorState.BluetoothPermissionDenied)
    }
)
