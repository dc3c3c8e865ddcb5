/*
 * Encrypts and decrypts byte arrays and streams with AES/CCM under a fixed key and fixed
 * associated data. Each encryption makes a fresh 12-byte random nonce and writes it in front of
 * the ciphertext. Decryption reads those 12 bytes back first, so both sides depend on that layout.
 * The byte-array methods just run the stream methods over in-memory streams.
 */
package crypto

import app.crypto2.ByteTransform
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom

class AesCcmCipher(
    private val key: ByteArray,
    private val aad: ByteArray
) : ByteTransform {
    /**
     * The size defaults to 16 bytes, so the check in encryptStream accepts only 128-bit keys.
     */
    private fun ByteArray.hasKeyLength(size: Int = 16) =
        this.size == size
    private val random = SecureRandom()

    private fun randomBytes(size: Int = 12) = ByteArray(size).apply { random.nextBytes(this) }

    override fun encrypt(plain: ByteArray): ByteArray =
        ByteArrayOutputStream()
            .apply {
                encryptStream(plain.inputStream(), this)
            }.toByteArray()

    override fun decrypt(encrypted: ByteArray): ByteArray =
        ByteArrayOutputStream()
            .apply {
                decryptStream(encrypted.inputStream(), this)
            }.toByteArray()

    fun decryptStream(encrypted: InputStream, plain: OutputStream) {
        // The stream starts with the 12-byte nonce written by encryptStream
        val nonce = ByteArray(12)
        // readFully throws when fewer than 12 bytes are available, instead of returning a short
        // nonce.
        DataInputStream(encrypted).readFully(nonce, 0, 12)

        AesCcmStreamCipher.instance.decrypt(
            encrypted, plain, key, nonce, aad
        )
    }

    fun encryptStream(
        plain: InputStream,
        encrypted: OutputStream
    ) {
        require(key.hasKeyLength()) {
            "Invalid key size while encrypting. AES/CCM requires a 128-bit key."
        }

        val nonce = randomBytes()
        encrypted.write(nonce)

        AesCcmStreamCipher.instance.encrypt(
            plain, encrypted, key, nonce, aad
        )
    }

    companion object
}
