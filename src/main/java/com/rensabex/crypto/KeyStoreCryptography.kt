/*
 * Encrypts and decrypts bytes with AES-GCM under a key fetched once, by alias, from a key store.
 * The byte-array methods wrap the stream methods, which frame the data as a one-byte IV length,
 * the IV, then the GCM output.
 */
package com.rensabex.crypto

import app.crypto2.ByteTransform
import crypto.SecretKeyProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeyStoreCryptography(
    private val keyStoreType: String,
    private val alias: String,
    private val secretKeyFactory: SecretKeyProvider
) : ByteTransform {

    companion object;

    /**
     * Uses the secret-key entry stored under the alias; a missing alias or an entry of another
     * kind falls back to createKey().
     */
    private val secretKey: SecretKey by lazy {
        KeyStore.getInstance(keyStoreType)
            .also { keyStore -> keyStore.load(null) }
            .let { keyStore ->
                if (keyStore.containsAlias(alias)) {
                    keyStore.getEntry(alias, null).let { entry ->
                        ((entry as? KeyStore.SecretKeyEntry)?.secretKey)
                            ?: secretKeyFactory.createKey()
                    }
                } else secretKeyFactory.createKey()
            }
    }

    override fun encrypt(plain: ByteArray): ByteArray =
        ByteArrayOutputStream().also { encryptStream(ByteArrayInputStream(plain), it) }.toByteArray()

    override fun decrypt(encrypted: ByteArray): ByteArray =
        ByteArrayOutputStream().also { decryptStream(ByteArrayInputStream(encrypted), it) }.toByteArray()

    private class CipherThreadLocal : ThreadLocal<Cipher>() {
        // Cipher instances are not thread-safe, so each thread keeps its own and re-initialises it
        // on every call.
        override fun initialValue(): Cipher =
            Cipher.getInstance("AES/GCM/NoPadding")
    }

    private val cipherThreadLocal = CipherThreadLocal()

    // Input layout: one byte IV length, the IV, then the GCM ciphertext.
    fun decryptStream(encrypted: InputStream, plain: OutputStream) {
        // read() returns -1 on an empty stream, which makes the next line throw
        // NegativeArraySizeException.
        val ivSize = encrypted.read()
        val iv = ByteArray(ivSize)
        DataInputStream(encrypted).readFully(iv, 0, ivSize)

        cipherThreadLocal.get().apply {
            init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        }.let { CipherInputStream(encrypted, it) }
            .also { it.copyTo(plain) }
            .also {
                it.close()
                plain.close()
            }
    }

    // Writes the IV length and the IV in front of the ciphertext.
    fun encryptStream(plain: InputStream, encrypted: OutputStream) {
        val cipher = cipherThreadLocal.get().apply {
            // No IV is passed, so the provider generates a fresh one for each encryption.
            init(Cipher.ENCRYPT_MODE, secretKey)
        }

        val iv = cipher.iv
        // write(Int) keeps only the low byte, so the IV length must fit in one byte. For example,
        // a 12-byte IV, 5 input bytes and a 16-byte tag give 1 + 12 + 5 + 16 = 34 bytes.
        encrypted.write(iv.size)
        encrypted.write(iv)

        CipherOutputStream(encrypted, cipher)
            .also { plain.copyTo(it) }
            .also {
                plain.close()
                // Closing runs doFinal, which writes the GCM tag and closes the encrypted sink.
                it.close()
            }
    }
}
