/*
 * Converts P-256 keys between raw bytes, SEC1 and PKCS#8 encodings and key objects, and performs
 * ECDH, all through the Bouncy Castle provider. A raw public key is X followed by Y, each 32 bytes
 * wide when encoded here. Decoding splits the input into two halves, so it relies on that layout.
 * A raw private key is the unsigned scalar. A pair from generateEcdhKeyPair, a peer key from
 * decodeRawPublicKey and deriveSharedSecret together yield an ECDH secret.
 */
@file:JvmName("EcKeys")

package crypto

import com.rensabex.crypto.getBouncyCastleProvider
import com.rensabex.talsania.core.utils.bytesToHex
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.KeyAgreement
import org.bouncycastle.asn1.nist.NISTNamedCurves
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.interfaces.ECPublicKey
import org.bouncycastle.jce.spec.ECParameterSpec
import org.bouncycastle.jce.spec.ECPrivateKeySpec
import org.bouncycastle.jce.spec.ECPublicKeySpec

/**
 * This is a getter, so the provider is looked up on every access rather than stored once.
 */
private val bouncyCastleProvider get() = getBouncyCastleProvider()

fun decodePkcs8PrivateKey(rawPrivateKey: ByteArray): PrivateKey {
    val pkcs8KeySpec = PKCS8EncodedKeySpec(rawPrivateKey)
    val key = KeyFactory.getInstance("EC", bouncyCastleProvider).generatePrivate(pkcs8KeySpec)
    return key
}

fun ByteArray.decodePrivateKey(): PrivateKey {
    return decodePkcs8PrivateKey(this)
}

fun decodeRawPublicKey(rawPublicKey: ByteArray): ECPublicKey {
    // Works in hex so the input can be split into equal halves. A 64-byte key gives 128 hex
    // characters, 64 for each coordinate. An empty array gives a chunk size of zero, which chunked
    // rejects with an exception.
    val x9PublicKey = rawPublicKey.bytesToHex()

    // First half of the hex string is X, second half is Y
    val xy = x9PublicKey.chunked(x9PublicKey.length / 2)

    val x = xy[0]
    val y = xy[1]

    val params = SECNamedCurves.getByName("secp256r1")
    val curve = params.curve
    // Parses each two-character hex pair back into one byte, and the result is then read as an
    // unsigned big-endian integer.
    val xBa =
        x.replace(":", "").trim().chunked(2).map { it.trim().uppercase().toInt(16).toByte() }
            .toList().toByteArray()
    val xBi = org.bouncycastle.util.BigIntegers.fromUnsignedByteArray(xBa)

    val yBa =
        y.replace(":", "").trim().chunked(2).map { it.trim().uppercase().toInt(16).toByte() }
            .toList().toByteArray()

    val yBi = org.bouncycastle.util.BigIntegers.fromUnsignedByteArray(yBa)

    val point = curve.createPoint(xBi, yBi)

    // Rebuilds the named curve's domain parameters as a Bouncy Castle spec for the key factory.
    val x509KeySpec =
        ECPublicKeySpec(point, ECParameterSpec(params.curve, params.g, params.n, params.h, params.seed))
    val key = KeyFactory.getInstance("ECDH", bouncyCastleProvider).generatePublic(x509KeySpec)

    // The cast depends on the Bouncy Castle factory returning its own ECPublicKey type.
    return key as ECPublicKey
}

fun ByteArray.decodePublicKey(): ECPublicKey {
    return decodeRawPublicKey(this)
}

/**
 * Runs a single ECDH phase that combines our private key with the peer's public key. On P-256 the
 * result is the 32-byte X coordinate of the shared point.
 */
fun deriveSharedSecret(publicKey: PublicKey, privateKey: PrivateKey): ByteArray {
    val keyAgreement = KeyAgreement.getInstance("ECDH", bouncyCastleProvider)

    keyAgreement.init(privateKey)
    keyAgreement.doPhase(publicKey, true)

    return keyAgreement.generateSecret()
}

/**
 * Reads the bytes as the unsigned big-endian private scalar on P-256, for example a 32-byte raw
 * key.
 */
fun ByteArray.decodeRawPrivateKey(): ECPrivateKey {
    val params = NISTNamedCurves.getByName("P-256")

    val key = KeyFactory.getInstance("EC", bouncyCastleProvider)
        .generatePrivate(
            ECPrivateKeySpec(
                org.bouncycastle.util.BigIntegers.fromUnsignedByteArray(this),
                ECParameterSpec(params.curve, params.g, params.n, params.h, params.seed)
            )
        )

    return key as ECPrivateKey
}

/**
 * Produces a fresh secp256r1 key pair whose public half can be sent with encodeRawPublicKey.
 */
fun generateEcdhKeyPair(): KeyPair {
    val ecSpec = SECNamedCurves.getByName("secp256r1")
    val keyGen = KeyPairGenerator.getInstance("ECDH", bouncyCastleProvider)
    keyGen.initialize(ECParameterSpec(ecSpec.curve, ecSpec.g, ecSpec.n, ecSpec.h, ecSpec.seed))

    return keyGen.generateKeyPair()
}

/**
 * Parses SEC1 DER private-key bytes and wraps them in a PrivateKeyInfo with the id-ecPublicKey
 * algorithm and the key's own curve parameters. It then decodes that PKCS#8 encoding.
 */
fun ByteArray.toPkcs8(): PrivateKey {
    val ecPrivateKey = org.bouncycastle.asn1.sec.ECPrivateKey.getInstance(this)

    val pkAlgId = AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, ecPrivateKey.parametersObject)
    val privateKeyInfo = PrivateKeyInfo(pkAlgId, ecPrivateKey)

    return privateKeyInfo.encoded.decodePrivateKey()
}

/**
 * Left-pads with zero bytes up to targetSize. For example, [01, 02] padded to 4 gives [00, 00, 01,
 * 02], because padding is 2 and the copy starts at offset 2. An array that is already long enough
 * is returned as the same instance.
 */
fun ByteArray.padLeft(targetSize: Int): ByteArray {
    return if (size < targetSize) {
        val padding = targetSize - size
        val padded = ByteArray(targetSize)
        copyInto(padded, padding)
        padded
    } else {
        this
    }
}

/**
 * asUnsignedByteArray keeps no leading zero bytes, so a small coordinate can come out shorter than
 * 32 bytes. padLeft restores the fixed width.
 */
fun ECPublicKey.encodeRawPublicKey(): ByteArray {
    val rawPublicKeyBasePart = 32

    // Encode public key
    val xCoord = org.bouncycastle.util.BigIntegers.asUnsignedByteArray(q.affineXCoord.toBigInteger())
        .padLeft(rawPublicKeyBasePart)

    val yCoord = org.bouncycastle.util.BigIntegers.asUnsignedByteArray(q.affineYCoord.toBigInteger())
        .padLeft(rawPublicKeyBasePart)

    // X comes before Y, which is the order decodeRawPublicKey expects when it splits the key into
    // halves.
    val rawPublicKey = xCoord + yCoord

    return rawPublicKey
}
