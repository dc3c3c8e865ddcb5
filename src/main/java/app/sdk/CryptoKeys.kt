package app.sdk

import java.security.SecureRandom

/**
 * The keys LocalEncryptor encrypts the group QR code with (AES-CCM: a 128-bit key and its
 * associated data). The first commit holds no key material: they are read from the settings
 * `talsania.qr.key` and `talsania.qr.aad` (hex); without them each run draws a fresh random key,
 * so that its encrypted codes are readable only with the key of that run.
 */
object CryptoKeys {

    @JvmStatic
    val primaryKey: ByteArray by lazy {
        System.getProperty("talsania.qr.key")?.hexToByteArray() ?: ByteArray(16).also { SecureRandom().nextBytes(it) }
    }

    @JvmStatic
    val secondaryKey: ByteArray by lazy {
        System.getProperty("talsania.qr.aad")?.hexToByteArray() ?: ByteArray(0)
    }
}
