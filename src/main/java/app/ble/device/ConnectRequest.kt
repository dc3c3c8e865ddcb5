/*
 * Carries connection options; autoConnect is false unless the caller sets it.
 */
package app.ble.device

data class ConnectRequest(val autoConnect: Boolean = false)
