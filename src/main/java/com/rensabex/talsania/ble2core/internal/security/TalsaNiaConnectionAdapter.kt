/*
 * Runs a key-exchange handshake with the device inside an asynchronous call whenever a connection
 * is transformed. The handshake type depends on whether the stored session parameters are valid.
 * The derived key and nonce go into the device's session, and the GATT database hash is then
 * checked. Only after both succeed is the Security attribute marked secure. transform marks the
 * connection connected and returns it once execute has been called on that work.
 */
package com.rensabex.talsania.ble2core.internal.security

import app.ble.device.ConnectionState
import app.core.model.Security
import app.device.api.DeviceOperations
import app.logging.logDebugTagged
import common.fromMacToOuiToId
import app.security.SessionFactory
import app.security.SessionParamsHolder
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.obdazo.ConnectionTransform
import java.nio.charset.StandardCharsets

class TalsaNiaConnectionAdapter(
    private val paramsHolder: SessionParamsHolder,
    private val parametersProvider: SessionFactory,
    private val bleOperations: DeviceOperations
) : ConnectionTransform {

    override fun transform(connection: ConnectionState): ConnectionState {
        Mock.asyncCall {
            val device = connection.gatt.device
            // Drops any earlier session for this address before new parameters are created, so
            // stale keys cannot carry over.
            paramsHolder.removeSession(device.macAddress)
            logDebugTagged(this, javaClass.name, "OnConnected!!")
            val sessionParams = parametersProvider.createSession(device.macAddress.fromMacToOuiToId())
            val sessionInfo = sessionParams.sessionInfo
            val verifier = sessionParams.verifier

            // Create AKE params
            val ake = if (sessionParams.isValid) {
                // Valid parameters use the operational handshake without an intermediate
                // certificate; otherwise claiming with one.
                AkeHandshake(
                    AkeType.OPERATIONAL,
                    null,
                    rawClientCertificate = sessionInfo.certificate,
                    privateKey = sessionInfo.privateKey,
                    trustAnchorVerifier = verifier,
                    intermediateCertPresent = false
                )
            } else {
                AkeHandshake(
                    AkeType.CLAIMING,
                    null,
                    rawClientCertificate = sessionInfo.certificate,
                    privateKey = sessionInfo.privateKey,
                    trustAnchorVerifier = verifier,
                    intermediateCertPresent = true
                )
            }

            val header = ake.getHeader()

            logDebugTagged(this, javaClass.name, "Sending ake1...")
            // The header is sent as ake1, and the raw reply is taken as ake2.
            val ake2 = bleOperations.sendRawPacket(device, header).execute() as ByteArray
            logDebugTagged(this, javaClass.name, "... received ake2")

            // Key agreement must consume ake2 before ake3 can be built from its result.
            ake.performKeyAgreement(ake2)

            val ake3 = ake.buildAke3Message()
            logDebugTagged(this, javaClass.name, "Sending ake3...")
            logDebugTagged(this, javaClass.name, ake3.toString(StandardCharsets.UTF_8))
            val ake4 = bleOperations.sendCommandBytes(device, ake3).execute() as ByteArray
            logDebugTagged(this, javaClass.name, "... received ake4")

            ake.verifyMacTag(ake4)

            val session = paramsHolder.getSession(device.macAddress)
            session.key = ake.getSessionKey()
            session.nonce = ake.getSessionNonce()
            // Both counters restart at zero because the new key begins a fresh message sequence.
            session.sentCounter = 0
            session.responseCounter = 0

            logDebugTagged(this, javaClass.name, "Session established!")

            // verifyHash throws IllegalStateException on mismatch, which skips the secure
            // attribute below.
            GattDatabaseHashChecker(bleOperations).verifyHash(gatt = connection.gatt)

            connection.attributes.putAttribute(Security::class.java.name, Security.Secure())
        }.execute()

        connection.setConnected(true)
        return connection
    }
}
