/*
 * Direct BleError subtype with no code, a sibling of BluetoothDisabledError.
 */
package com.rensabex.talsania.obdazo

class BluetoothPermissionError(message: String? = null, cause: Throwable? = null) : BleError(message, cause) {
}
