/*
 * Direct BleError subtype with no code, beside the GATT error branch.
 */
package com.rensabex.talsania.obdazo

class BluetoothDisabledError(message: String? = null, cause: Throwable? = null) : BleError(message, cause) {
}
