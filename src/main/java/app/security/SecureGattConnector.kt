/*
 * Wraps each connection from the inner factory so that closing it first drops the device's session
 * from the holder, then closes the underlying connection.
 */
package app.security

import app.ble.device.Gatt
import app.ble.device.GattFactory
import app.ble.device.OperationCallback

/** Connections that end their secure session when they are closed. */
class SecureGattConnector(
    private val gattFactory: GattFactory,
    private val sessions: SessionParamsHolder,
) : GattFactory {
    override fun createGatt(address: String, callback: OperationCallback): Gatt =
        SessionGatt(gattFactory.createGatt(address, callback), sessions)

    private class SessionGatt(private val gatt: Gatt, private val sessions: SessionParamsHolder) : Gatt by gatt {
        override fun close() {
            // Removed first, so the next connection to this address starts from an empty session.
            sessions.removeSession(gatt.device.macAddress)
            gatt.close()
        }
    }
}
