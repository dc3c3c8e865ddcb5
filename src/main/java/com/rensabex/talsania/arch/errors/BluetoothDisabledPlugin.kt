/*
 * Maps any BluetoothDisabledError to the BluetoothDisabled state via reportWith; filter then
 * returns null in place of the error.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorCallbackHandler
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.core.ble.BluetoothDisabledError

class BluetoothDisabledPlugin(private val handler: ErrorCallbackHandler) :
    InstanceCheckPlugin<BluetoothDisabledError>(
        BluetoothDisabledError::class.java,
        {
            handler.reportWith(ErrorState.BluetoothDisabled)
        }
    )
