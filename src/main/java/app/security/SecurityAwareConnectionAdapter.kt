package app.security

import app.ble.device.ConnectionState
import com.rensabex.talsania.obdazo.ConnectionTransform
import common.fromMacToOuiToId

/**
 * Secures the connection through the delegate when the device is met in operational mode and
 * leaves the others to the plain transform.
 */
class SecurityAwareConnectionAdapter(
    private val sessionParams: SessionParamsHolder,
    private val delegate: ConnectionTransform,
    private val nonSecurityAwareTransform: ConnectionTransform,
    private val securityCredentialsProvider: SigningParamsProvider,
) : ConnectionTransform {
    override fun transform(connection: ConnectionState): ConnectionState {
        val address = connection.gatt.device.macAddress
        return if (securityCredentialsProvider.createSession(address.fromMacToOuiToId()).isValid) {
            delegate.transform(connection)
        } else {
            sessionParams.removeSession(address)
            nonSecurityAwareTransform.transform(connection)
        }
    }
}
