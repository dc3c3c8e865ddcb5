/*
 * Closed set of error states; NoError marks absence, TextError carries text, the rest are
 * singletons.
 */
package com.rensabex.talsania.arch

sealed class ErrorState {
    data class TextError(val text: ErrorText) : ErrorState()
    object NoError : ErrorState()
    object BluetoothDisabled : ErrorState()
    object BluetoothPermissionDenied : ErrorState()
    object LocationPermissionDenied : ErrorState()
    object NetworkRefreshRequired : ErrorState()
}
