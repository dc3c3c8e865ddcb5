/*
 * Runs the app side of a certificate-based authenticated key exchange carried in length-prefixed
 * byte messages. performKeyAgreement parses the device's AKE2 message and checks its certificates
 * with the ChainVerifier. It then joins an ephemeral ECDH secret with a static one and runs a
 * SHA-256 concat KDF, which yields a MAC key, a session key and a nonce; these are stored in
 * handshakeState together with the app's MAC tag. buildAke3Message serializes the app's reply from
 * that state, and verifyMacTag checks the device's tag from the next message. The session key and
 * nonce are only released after verifyMacTag succeeds, so calls must run in that order.
 */
package com.rensabex.talsania.ble2core.internal.security

import app.logging.logDebugTagged
import app.logging.logWarn
import app.crypto.findSubjectAttribute
import app.crypto.parseCertificate
import app.security.ChainVerifier
import app.security.ByteArrayUtils
import com.rensabex.crypto.getBouncyCastleProvider
import com.rensabex.talsania.core.utils.intToBytes
import com.rensabex.talsania.core.utils.readShort
import com.rensabex.talsania.core.utils.shortToBytes
import com.rensabex.talsania.core.utils.toColonHexString
import crypto.decodePublicKey
import crypto.deriveSharedSecret
import crypto.encodeRawPublicKey
import crypto.generateEcdhKeyPair
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.interfaces.ECPublicKey
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.math.ceil

/**
 * Holds one handshake at a time: each performKeyAgreement call replaces the stored state and
 * clears the verified flag.
 */
class AkeHandshake(
    akeType: AkeType,
    /**
     * Optional certificate sent ahead of the client certificate in the AKE3 message.
     */
    private val caCertificate: X509Certificate?,
    private val rawClientCertificate: X509Certificate,
    private val privateKey: PrivateKey,
    private val trustAnchorVerifier: ChainVerifier,
    private val intermediateCertPresent: Boolean
) {
    /**
     * Five header bytes: the fourth is 0x00 for CLAIMING and 0x01 for OPERATIONAL, and the fifth
     * is 0x00 when an intermediate certificate is expected, 0x01 otherwise. For example,
     * OPERATIONAL without an intermediate gives 01 02 00 01 01.
     */
    @Suppress("MagicNumber")
    private val header = byteArrayOf(
        0x01,
        0x02,
        0x00,
        when (akeType) {
            AkeType.CLAIMING -> 0x00
            AkeType.OPERATIONAL -> 0x01
        },
        when (intermediateCertPresent) {
            true -> 0x00
            false -> 0x01
        }
    )

    /**
     * Results of performKeyAgreement that later calls need. As filled at construction below,
     * ephemeralPublicKeyV holds the app's 64-byte ephemeral key and ephemeralPublicKeyU holds the
     * device's key bytes.
     */
    private class HandshakeState(
        val ephemeralPublicKeyV: ByteArray,
        val ephemeralPublicKeyU: ByteArray,
        val rawCertUserData: X509Certificate,
        val peerCertificate: X509Certificate?,
        val userMacTag: ByteArray,
        val sessionKey: ByteArray,
        val sessionNonce: ByteArray,
        val idU: String,
        val idV: String,
        val macKey: ByteArray
    )

    /**
     * Stays null until performKeyAgreement completes, so earlier calls that use requireNotNull
     * throw IllegalArgumentException.
     */
    private var handshakeState: HandshakeState? = null
    /**
     * Gates getSessionKey and getSessionNonce; only a matching device tag sets it to true.
     */
    private var macVerified = false

    /**
     * Raw certificate and key bytes as cut from AKE2; intermediateCertificate is null when the
     * constructor flag says none is sent.
     */
    data class Ake2(
        val intermediateCertificate: ByteArray?,
        val deviceCertificate: ByteArray,
        val deviceKey: ByteArray
    )

    data class DerivedKeyMaterial(
        val macKey: ByteArray,
        val sessionKey: ByteArray,
        val sessionNonce: ByteArray
    )

    fun performKeyAgreement(message: ByteArray) {
        /**
         * Cleared first, so a tag verified in an earlier run cannot unlock keys derived in this
         * one.
         */
        macVerified = false

        val ake2 = parseAke2Message(message, intermediateCertPresent)

        val intermediateCertificate = ake2.intermediateCertificate?.let {
            it.parseCertificate()
        }
        val deviceCertificate = ake2.deviceCertificate.parseCertificate()

        val clientCertificate = rawClientCertificate

        /**
         * Without an intermediate certificate, the first element of this list is null.
         */
        trustAnchorVerifier.verify(listOf(intermediateCertificate, deviceCertificate))

        val clientPublicKey = clientCertificate.publicKey as ECPublicKey
        /**
         * The raw encoding of the client certificate's static key is only used as the last field
         * of fixedInfo.
         */
        val clientCertificatePubBytes = clientPublicKey.encodeRawPublicKey()

        logDebugTagged(this, AkeHandshake::class.java.name, "Generating app's ephemeral key pair...")
        val keyPair = generateEcdhKeyPair()

        val devicEphemeralPubKeyU = keyPair.private as ECPrivateKey
        val appEphemeralPrivKeyU = keyPair.public as ECPublicKey
        /**
         * The app's ephemeral public key is sent as X then Y, each padded to 32 bytes, giving 64
         * bytes in all.
         */
        val appEphemeralPubKeyU =
            ByteArrayUtils.padToLength(ByteArrayUtils.toUnsignedByteArray(appEphemeralPrivKeyU.q.affineXCoord.toBigInteger()), 32) +
                ByteArrayUtils.padToLength(ByteArrayUtils.toUnsignedByteArray(appEphemeralPrivKeyU.q.affineYCoord.toBigInteger()), 32)

        val devicePubBytes = ake2.deviceKey

        logDebugTagged(this, AkeHandshake::class.java.name, "Verifying device's ephemeral public key...")
        val deviceEphemeralPublicKeyV = devicePubBytes.decodePublicKey()
        logDebugTagged(
            this,
            AkeHandshake::class.java.name,
            "Successfully verified device's public key..."
        )

        logDebugTagged(this, AkeHandshake::class.java.name, "Computing shared secret...")
        /**
         * Ephemeral–ephemeral secret: the app's ephemeral private key with the device's ephemeral
         * public key.
         */
        val sharedSecretZu =
            deriveSharedSecret(deviceEphemeralPublicKeyV, keyPair.private)
        val deviceCertPublicKey = deviceCertificate.publicKey as ECPublicKey
        /**
         * The device certificate's static key is re-encoded: z0 goes into fixedInfo, and its
         * decoded form meets the app's static privateKey for the second secret.
         */
        val z0 = deviceCertPublicKey.encodeRawPublicKey()
        val z1 = z0.decodePublicKey()
        val appEphemeralz0u = deriveSharedSecret(z1, privateKey)

        /**
         * Z is the ephemeral secret followed by the static secret; the device must concatenate
         * them in the same order to reach the same keys.
         */
        val secretValue = sharedSecretZu + appEphemeralz0u

        logDebugTagged(this, AkeHandshake::class.java.name, "Performing key derivation...")

        /**
         * userId comes from the device certificate's CN and deviceId from the client
         * certificate's; a missing CN becomes an empty string and gets a zero length prefix in
         * fixedInfo.
         */
        val userId =
            findSubjectAttribute(deviceCertificate, "CN") ?: ""
        val deviceId =
            findSubjectAttribute(clientCertificate, "CN") ?: ""

        /**
         * By position, devicePubBytes fills ephemeralPublicKeyU, z0 fills publicKeyU, the app
         * ephemeral key fills ephemeralPublicKeyV and the client certificate key fills publicKeyV.
         */
        val fixedInfo = buildFixedInfo(
            userId,
            deviceId,
            devicePubBytes,
            z0,
            appEphemeralPubKeyU,
            clientCertificatePubBytes
        )

        logDebugTagged(this, AkeHandshake::class.java.name, "FixedInfo: ${fixedInfo.toColonHexString()}")

        val macKeyLengthBits = 256
        val sessionKeyLengthBits = 256
        val nonceLengthBits = 64

        /**
         * 256 + 256 + 64 = 576 bits, which is 72 bytes; concatKdf computes ceil(576 / 256) = 3
         * digests (96 bytes) and keeps the first 72.
         */
        val totalKdfBits = macKeyLengthBits + sessionKeyLengthBits + nonceLengthBits
        val kdfOutput = concatKdf(secretValue, totalKdfBits, fixedInfo)

        val (macKey, sessionKey, sessionNonce) = splitDerivedKeys(kdfOutput)

        logDebugTagged(this, AkeHandshake::class.java.name, "Computing app's Mac tag...")
        /**
         * Type V puts the "KC_2_V" label first. verifyMacTag uses type U with the same ids and the
         * same key order, device key then app key, so only the label differs between the two tags.
         */
        val userMacData = MacData(
            type = MacData.Type.V,
            idU = userId,
            idV = deviceId,
            ephemeralPubKeyU = devicePubBytes,
            ephemeralPubKeyV = appEphemeralPubKeyU
        )
        val userMacTag = computeMacTag(macKey, userMacData)

        /**
         * Positional arguments: the app ephemeral key goes to ephemeralPublicKeyV, the device key
         * bytes to ephemeralPublicKeyU, and caCertificate to peerCertificate.
         */
        handshakeState = HandshakeState(
            appEphemeralPubKeyU,
            devicePubBytes,
            rawClientCertificate,
            caCertificate,
            userMacTag,
            sessionKey,
            sessionNonce,
            userId,
            deviceId,
            macKey
        )
    }

    fun verifyMacTag(message: ByteArray) {
        macVerified = false

        logDebugTagged(this, AkeHandshake::class.java.name, "Computing and verifying devices' Mac tag...")

        // Drops the type byte and the two-byte length, then reads the rest as one TLV.
        val tlv = Tlv(message.copyOfRange(3, message.size))

        val state = requireNotNull(handshakeState)
        val macData = MacData(
            type = MacData.Type.U,
            idU = state.idU,
            idV = state.idV,
            ephemeralPubKeyU = state.ephemeralPublicKeyU,
            ephemeralPubKeyV = state.ephemeralPublicKeyV
        )
        val deviceMacTag = computeMacTag(state.macKey, macData)
        // The expected tag is wrapped in the same TLV form so both sides compare as TLV data; a
        // mismatch throws and leaves macVerified false.
        val devTagTlv = Tlv.encode(Tlv.Type.MAC_TAG, deviceMacTag)
        if (!devTagTlv.data.contentEquals(tlv.data)) {
            logWarn(this, "Device's Mac tag does not match the expected value")
            throw IllegalArgumentException("Mac tag differs!")
        } else {
            logDebugTagged(
                this,
                AkeHandshake::class.java.name,
                "Successfully verified device's Mac tag..."
            )
            macVerified = true
        }
    }

    /**
     * Returns the backing array itself, not a copy.
     */
    fun getHeader(): ByteArray {
        return header
    }

    /**
     * Layout: 0x03, a two-byte content length, then the optional caCertificate TLV, the client
     * certificate TLV, the app's 64-byte ephemeral key TLV and the MAC tag TLV.
     */
    fun buildAke3Message(): ByteArray {
        val state = requireNotNull(handshakeState)
        val appCertTlv = Tlv.encode(Tlv.Type.CERTIFICATE, state.rawCertUserData.encoded)
        val appEphemeralPublicKeyTlv =
            Tlv.encode(Tlv.Type.EPHEMERAL_PUBLIC_KEY, state.ephemeralPublicKeyV)
        val macTag = Tlv.encode(Tlv.Type.MAC_TAG, state.userMacTag)
        val intermediateCertificateTlv =
            state.peerCertificate?.let { Tlv.encode(Tlv.Type.CERTIFICATE, it.encoded) }

        val content =
            (
                intermediateCertificateTlv?.data ?: byteArrayOf()
                ) + appCertTlv.data + appEphemeralPublicKeyTlv.data + macTag.data

        // The content size is narrowed to a 16-bit short for the length field.
        return byteArrayOf(0x03) + shortToBytes(content.size.toShort()) + content
    }

    fun getSessionKey(): ByteArray {
        val state = requireNotNull(handshakeState)
        // Throws IllegalStateException until verifyMacTag has matched the device's tag.
        return state.sessionKey.takeIf { macVerified }
            ?: error("Ake message 4 not supplied!")
    }

    fun getSessionNonce(): ByteArray {
        val state = requireNotNull(handshakeState)
        // Same gate as the session key: without a verified tag this throws instead of returning
        // the nonce.
        return state.sessionNonce.takeIf { macVerified }
            ?: error("Ake message 4 not supplied!")
    }

    /*
     * UTILITY CLASSES
     */

    class MacData(
        type: Type,
        idU: String,
        idV: String,
        ephemeralPubKeyU: ByteArray,
        ephemeralPubKeyV: ByteArray
    ) {
        /**
         * Selects which label starts the MAC input.
         */
        enum class Type {
            U, V
        }

        /**
         * Builds a hex string of the label, both UTF-8 identities and both keys, strips the colons
         * and parses pairs back into bytes, so the result is their plain concatenation with no
         * length prefixes. For example, "AB:01" and "FF" become AB01FF, which is [0xAB, 0x01,
         * 0xFF].
         */
        private val encodedInput = run {
            (
                labelFor(type) +
                    encodeIdentity(idU) +
                    encodeIdentity(idV) +
                    ephemeralPubKeyU.toColonHexString() +
                    ephemeralPubKeyV.toColonHexString()
                )
                .replace(":", "").trim()
                .chunked(2)
                .map {
                    it.trim().uppercase(Locale.ROOT).toInt(16).toByte()
                }
                .toList()
                .toByteArray()
        }

        private fun encodeIdentity(str: String): String {
            return str.toByteArray(StandardCharsets.UTF_8).toColonHexString()
        }

        /**
         * Each label is the UTF-8 bytes of its fixed string.
         */
        private fun labelFor(type: Type): String = when (type) {
            Type.U -> encodeIdentity("KC_2_U")
            Type.V -> encodeIdentity("KC_2_V")
        }

        /**
         * Returns a copy, so callers cannot alter the bytes that the tag is computed over.
         */
        fun getEncoded() = encodedInput.copyOf()

        override fun toString(): String = encodedInput.toColonHexString()
    }
    // ========================================
    // KEY DERIVATION & MAC
    // ========================================

    /**
     * Constructs the fixed info for the KDF: the algorithm ID, both identities,
     * the value 272 and the four public keys, each field prefixed with its length.
     */
    private fun buildFixedInfo(
        idU: String,
        idV: String,
        ephemeralPublicKeyU: ByteArray,
        publicKeyU: ByteArray,
        ephemeralPublicKeyV: ByteArray,
        publicKeyV: ByteArray
    ): ByteArray {
        // US-ASCII here, while MacData uses UTF-8; for a non-ASCII CN, String encoding substitutes
        // '?', so the two encodings differ.
        val idUBytes = idU.toByteArray(StandardCharsets.US_ASCII)
        val idVBytes = idV.toByteArray(StandardCharsets.US_ASCII)
        // Fields are four-byte big-endian values: the integer 1, then the byte 0x31,
        // length-prefixed ids, 272, and four length-prefixed keys. With ids "ab" and "c", the part
        // before the keys is 4+1+4+2+4+1+4 = 20 bytes.
        @Suppress("MagicNumber")
        return intToBytes(1, ByteOrder.BIG_ENDIAN) +
            byteArrayOf(0x31) +
            intToBytes(idUBytes.size, ByteOrder.BIG_ENDIAN) +
            idUBytes +
            intToBytes(idVBytes.size, ByteOrder.BIG_ENDIAN) +
            idVBytes +
            intToBytes(272, ByteOrder.BIG_ENDIAN) +
            intToBytes(ephemeralPublicKeyU.size, ByteOrder.BIG_ENDIAN) +
            ephemeralPublicKeyU +
            intToBytes(publicKeyU.size, ByteOrder.BIG_ENDIAN) +
            publicKeyU +
            intToBytes(ephemeralPublicKeyV.size, ByteOrder.BIG_ENDIAN) +
            ephemeralPublicKeyV +
            intToBytes(publicKeyV.size, ByteOrder.BIG_ENDIAN) +
            publicKeyV
    }

    /**
     * Computes the MAC tag as HMAC-SHA-256 over the encoded MAC data.
     */
    private fun computeMacTag(key: ByteArray, data: MacData): ByteArray = hmacSha256(key, data.getEncoded())

    /**
     * Computes HMAC-SHA-256 for a given key and message.
     */
    private fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray {
        val hmac = HMac(SHA256Digest())
        hmac.init(KeyParameter(key))
        // SHA-256 makes macSize 32, so every tag is 32 bytes.
        val result = ByteArray(hmac.macSize)
        hmac.update(data, 0, data.size)
        hmac.doFinal(result, 0)
        return result
    }

    /**
     * Derives key material with a one-step concat KDF using SHA-256.
     *
     * @param secret The shared secret used as the key derivation input (Z).
     * @param l Requested key material length in bits (must be a non-negative multiple of 8).
     * @param fixedInfo Context-specific fixed input data.
     * @return The first `l / 8` bytes of the derived key material.
     * @throws IllegalArgumentException if `l` is not a valid key length.
     */
    private fun concatKdf(
        secret: ByteArray,
        l: Int,
        fixedInfo: ByteArray
    ): ByteArray {

        // The modulus check runs first, so negative multiples of 8 fail only at the second
        // require.
        require(l % 8 == 0) { "L param: $l is not modulus of 8." }
        require(l >= 0) { "L param: $l is less than zero." }

        // Each SHA-256 digest yields 256 bits; l = 0 gives zero iterations and an empty result.
        val iterations = ceil(l.toDouble() / (256)).toInt()
        var result = byteArrayOf()
        var counter = 0

        // MessageDigest.digest resets after each call, so one instance serves every round.
        val digest = MessageDigest.getInstance("SHA256", getBouncyCastleProvider())
        for (i in 0 until iterations) {
            counter += 1
            // Each round hashes a four-byte big-endian counter starting at 1, then Z, then
            // fixedInfo.
            val input = intToBytes(
                counter,
                ByteOrder.BIG_ENDIAN
            ) + secret + fixedInfo
            val output = digest.digest(input)
            result += output
        }
        // Trims the last digest so exactly l / 8 bytes are returned.
        return result.take(l / 8).toByteArray()
    }

    /**
     * Parses AKE2 message.
     */
    private fun parseAke2Message(bytes: ByteArray, hasIntermediateCert: Boolean): Ake2 {
        // Skip the message type byte and the two-byte message length
        var offset = 3

        // Each element is one type byte, which is not checked, a two-byte length at offset + 1,
        // and the value from offset + 3.
        val intermediateCertificate = if (hasIntermediateCert) {
            val contentLength = bytes.readShort(offset + 1).toInt()
            val value = ByteArrayUtils.copyRange(bytes, offset + 3, contentLength)
            offset += 3 + contentLength
            value
        } else {
            null
        }

        val certLength = bytes.readShort(offset + 1).toInt()
        val cert = ByteArrayUtils.copyRange(bytes, offset + 3, certLength)
        offset += 3 + certLength

        // copyInto takes everything from the key value to the end of the message, so the key must
        // be the last element and the remaining bytes must fit in keyLength, or copyInto throws.
        val keyLength = bytes.readShort(offset + 1).toInt()
        val devicePublicKey = bytes.copyInto(
            destination = ByteArray(keyLength),
            destinationOffset = 0,
            startIndex = offset + 3
        )

        return Ake2(
            intermediateCertificate = intermediateCertificate,
            deviceCertificate = cert,
            deviceKey = devicePublicKey
        )
    }

    /**
     * Splits derived key material (concat KDF result, 576 bits)
     * into MAC key, session key and session nonce.
     */
    private fun splitDerivedKeys(keyMaterial: ByteArray): DerivedKeyMaterial {
        // Extract derived key material
        val macKey = ByteArray(32)
        // Needs at least 72 bytes: bytes 0–31 become the MAC key, bytes 32–63 the session key and
        // bytes 64–71 the nonce.
        val sessionKey = ByteArray(32)
        val sessionNonce = ByteArray(8)
        // Split keyMaterial into macKey, sessionKey and sessionNonce
        keyMaterial.copyInto(
            destination = macKey, destinationOffset = 0,
            startIndex = 0, endIndex = 32
        )

        keyMaterial.copyInto(
            destination = sessionKey, destinationOffset = 0,
            startIndex = 32, endIndex = 64
        )

        keyMaterial.copyInto(
            destination = sessionNonce, destinationOffset = 0,
            startIndex = 64, endIndex = 72
        )
        return DerivedKeyMaterial(macKey, sessionKey, sessionNonce)
    }
}
