package com.rensabex.talsania.ble2core.internal.security

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.IdentityConverter
import app.logging.logDebugTagged
import app.core.model.CertificateBundle
import app.ble.response.SinkCommands
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.tlv.TlvSerializer
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.shortToBytes
import java.security.cert.X509Certificate

/**
 * @property endpointProvider
 * Provider of endpoints.
 *
 * @property atombleProvider
 * Provider of atomble.
 *
 */
class SecurityCalls(
    private val endpointProvider: SinkCommands<BluetoothCharacteristicSpec>,
    private val atombleProvider: SinkCommands<BleCallFactory>
) {
    /**
     * [TlvSerializer] to serialize TLVs.
     */
    private val tlvSerializer = TlvSerializer.Builder()
        .setLengthSize(2)
        .build()

    /**
     * Confirmation of authentication.
     *
     * Writes the given value to the device.
     *
     * @param device [BluetoothDevice2] to send confirmation to.
     * @param value [ByteArray] to write.
     * @return [Call] with the [ByteArray] response from the device.
     */
    fun authenticationConfirmationCall(
        device: BluetoothDevice2,
        value: ByteArray
    ): Call<ByteArray> = callOn {
        // Service and characteristic identifiers both come from forAuthentication. The filter
        // accepts any response, and IdentityConverter returns its bytes unchanged.
        atombleProvider.authentication(device)
            .execute().createWriteCharacteristicWithFilter(
                device = device,
                txSpec = endpointProvider.authentication(device).execute(),
                rxSpec = endpointProvider.authentication(device).execute(),
                command = value,
                responseMatcher = { true },
                parser = IdentityConverter(),
            ).execute() as ByteArray
    }

    /**
     * Authentication request.
     *
     * Writes the given value to the device.
     *
     * @param device [BluetoothDevice2] to send request to.
     * @param value [ByteArray] to write.
     * @return [Call] with the [ByteArray] response from the device.
     */
    fun authenticationRequestCall(
        device: BluetoothDevice2,
        value: ByteArray
    ): Call<ByteArray> = callOn {
        // This is the same write as the confirmation call; only the bytes passed in differ.
        atombleProvider.authentication(device)
            .execute().createWriteCharacteristicWithFilter(
                device = device,
                txSpec = endpointProvider.authentication(device).execute(),
                rxSpec = endpointProvider.authentication(device).execute(),
                command = value,
                responseMatcher = { true },
                parser = IdentityConverter(),
            ).execute() as ByteArray
    }

    /**
     * GATT database hash.
     *
     * Requests the GATT database hash from the device.
     *
     * @param device [BluetoothDevice2] to request the hash from.
     * @return [Call] with the [ByteArray] response from the device.
     */
    fun gattDatabaseHashCall(device: BluetoothDevice2): Call<ByteArray> = callOn {
        // The read passes only the service identifier, and the reply comes back as raw bytes.
        atombleProvider.gattDb(device)
            .execute().createRead(
                device = device,
                spec = endpointProvider.gattDb(device).execute(),
            ).execute() as ByteArray
    }

    /**
     * Operation provisioning.
     *
     * This sends over the local client certificate and site certificate.
     * Fails if the device does not answer with a success response.
     *
     * @see [com.rensabex.talsania.ble2core.internal.security.Tlv.Type.CERTIFICATE] Certificates.
     *
     * @param device [BluetoothDevice2] to send request to.
     * @param endCertificate Certificate of the local client.
     * @param siteCertificate Site CA certificate.
     * @return [Call] with [Unit].
     */
    fun operationalProvisioningCall(
        device: BluetoothDevice2,
        endCertificate: X509Certificate,
        siteCertificate: X509Certificate,
    ): Call<Unit> = callOn {
        // Each TLV is a type byte, a 2-byte length, then the certificate's DER bytes, so a
        // 500-byte certificate becomes 503 bytes.
        val endTlv = Tlv.encode(type = Tlv.Type.CERTIFICATE, data = endCertificate.encoded)
        val siteTlv = Tlv.encode(type = Tlv.Type.CERTIFICATE, data = siteCertificate.encoded)

        // The site certificate goes before the end certificate, and the device receives them in
        // this order.
        val data = siteTlv.data + endTlv.data

        val command = byteArrayOf(7)
        // The frame is command 7, a 2-byte payload length, then the payload. Two 503-byte TLVs
        // give 1 + 2 + 1006 = 1009 bytes. The length is data.size as a Short, so the payload must
        // stay at or below 32767 bytes.
        val bytes = command + shortToBytes((data.size).toShort()) + data

        val response = atombleProvider.provisioning(device)
            .execute().createWriteCharacteristic(
                device = device,
                txSpec = endpointProvider.provisioning(device).execute(),
                rxSpec = endpointProvider.provisioning(device).execute(),
                command = bytes,
                responseMatcher = { true }
            ).execute() as ByteArray

        logDebugTagged(this, "Provisioning", "End certificate: ${endCertificate.encoded.bytesToHex()}")
        logDebugTagged(this, "Provisioning", "Site certificate: ${siteCertificate.encoded.bytesToHex()}")

        logDebugTagged(this, "Provisioning", response.bytesToHex())

        // Only this exact four-byte reply counts as success. Anything else, including extra
        // trailing bytes, raises IllegalStateException.
        if (!response.contentEquals(byteArrayOf(0xF0.toByte(), 0x01, 0x00, 0x00))) {
            error("Provisioning response not successful! Received: ${response.bytesToHex()}")
        }
    }

    /**
     * Certificate read.
     *
     * Fetches certificates from device.
     *
     * @see [CertificateBundle] The type to store the certificate bundle in.
     *
     * @param device [BluetoothDevice2] to read from.
     * @param selective Flag sent to the device; when set, the request byte before the selection mask is 0.
     * @param takeLocal Flag to read local certificate.
     * @param takeSite Flag to read site certificate.
     * @param takeVendor Flag to read vendor certificate.
     * @return [Call] with the [CertificateBundle] containing the requested certificates.
     */
    fun readCertificatesCall(
        device: BluetoothDevice2,
        selective: Boolean,
        takeLocal: Boolean,
        takeSite: Boolean,
        takeVendor: Boolean,
    ): Call<CertificateBundle> = callOn {
        // The fourth byte is 0 when selective and 1 otherwise, since 1 xor 1 = 0. The last byte is
        // a mask of local 1, site 2 and vendor 4, so local plus vendor gives 5.
        val response = atombleProvider.certificates(device).execute().createWriteCharacteristic(
            device = device,
            txSpec = endpointProvider.certificates(device).execute(),
            rxSpec = endpointProvider.certificates(device).execute(),
            command = byteArrayOf(
                8, 2,
                0,
                1.xor(if (selective) 1 else 0).toByte(),
                ((if (takeLocal) 1 else 0) or (if (takeSite) 2 else 0) or (if (takeVendor) 4 else 0)).toByte()
            ),
            responseMatcher = { true }
        )
        // The outer TLV of type 9 holds nested TLVs, and only type 1 entries are kept, in device
        // order. first() throws NoSuchElementException when no type 9 TLV is present.
        response.wrapBleSource().mapSuccess { data ->
            tlvSerializer.parse(data as ByteArray).first { it.type.contentEquals(byteArrayOf(9)) }.let { tlv ->
                tlvSerializer.parse(tlv.data as ByteArray).filter { tlv -> tlv.type.contentEquals(byteArrayOf(1)) }
                    .map { tlv -> tlv.data as ByteArray }
                    .let { extractCertificates(takeLocal, takeSite, takeVendor, it) }
            }
        }.execute()
    }

    /**
     * Picks the requested certificates out of the certificates read from the device.
     *
     * The vendor certificate is taken from the end of the list, the local one from the start.
     *
     * @param takeLocal Flag to take local certificate.
     * @param takeSite Flag to take site certificate.
     * @param takeVendor Flag to take vendor certificate.
     * @param list Certificates read from the device.
     * @return [CertificateBundle] with the taken certificates.
     */
    fun extractCertificates(
        takeLocal: Boolean,
        takeSite: Boolean,
        takeVendor: Boolean,
        list: List<ByteArray>,
    ): CertificateBundle {
        // Removals happen on a copy, so the caller's list is left unchanged.
        val certificates = list.toMutableList()
        val vendor = if (takeVendor && certificates.isNotEmpty()) {
            // remove matches by reference, because ByteArray uses identity equality.
            certificates.last().also { certificates.remove(it) }
        } else {
            null
        }
        // Local is taken after the vendor removal, so a one-element list yields only the vendor
        // when both are requested.
        val local = if (takeLocal && certificates.isNotEmpty()) {
            certificates.first().also { certificates.remove(it) }
        } else {
            null
        }
        var site: ByteArray? = null
        if (takeSite && certificates.isNotEmpty()) {
            // The site certificate is never removed. With local taken, site is the first remaining
            // entry; otherwise index 1 is tried, falling back to the last. For example, [L, S, V]
            // with site and vendor requested leaves [L, S], so site is S.
            site = if (takeLocal) {
                certificates.first()
            } else {
                certificates.getOrNull(1) ?: certificates.last()
            }
        }
        // Any certificate that was not requested or not available is null.
        return CertificateBundle(local, site, vendor)
    }
}
