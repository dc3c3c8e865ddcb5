/*
 * Holds a device and two X509 certificates and forwards them to verifyCertificates in constructor
 * order, so swapping certificate and otherCertificate changes what is sent.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import java.security.cert.X509Certificate

class OperationalProvisioningCallLambda(
    private val device: BluetoothDevice2,
    private val certificate: X509Certificate,
    private val otherCertificate: X509Certificate
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) =
        ops.verifyCertificates(device, certificate, otherCertificate)
}
