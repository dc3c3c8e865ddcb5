package app.security

import app.ble.device.Gatt
import app.ble.device.GattFactory
import app.ble.device.OperationCallback

/** A new connection starts without a secure session: the old one of the address is dropped. */
class SessionClearingConnector(
    private val gattFactory: GattFactory,
    private val sessions: SessionParamsHolder,
) : GattFactory {
    override fun createGatt(address: String, callback: OperationCallback): Gatt {
        sessions.removeSession(address)
        return gattFactory.createGatt(address, callback)
    }
}
