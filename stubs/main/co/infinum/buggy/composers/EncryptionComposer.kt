/*
 * Stand-in for the log-report library's encrypting composer (the library is not served by any
 * registry here). The delegate composes the resources into a plain file; that file is encrypted
 * with a fresh AES-256 key (GCM), and the AES key is encrypted with the given public key and
 * cipher transformation. Output: key length (4 bytes), encrypted key, 12-byte IV, cipher text.
 */
package co.infinum.buggy.composers

import encryption.LogFormatter
import encryption.Resource
import java.io.DataOutputStream
import java.io.File
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class EncryptionComposer(
    private val delegate: LogFormatter,
    private val transformation: String,
    private val key: PublicKey
) : LogFormatter {

    override fun encrypt(resources: List<Resource<*>>, outputFile: File) {
        val plain = File(outputFile.path + ".plain")
        try {
            delegate.encrypt(resources, plain)
            val contentKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            val wrapped = Cipher.getInstance(transformation).apply { init(Cipher.ENCRYPT_MODE, key) }
                .doFinal(contentKey.encoded)
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val content = Cipher.getInstance("AES/GCM/NoPadding")
                .apply { init(Cipher.ENCRYPT_MODE, contentKey, GCMParameterSpec(128, iv)) }
            DataOutputStream(outputFile.outputStream().buffered()).use { out ->
                out.writeInt(wrapped.size)
                out.write(wrapped)
                out.write(iv)
                CipherOutputStream(out, content).use { encrypted -> plain.inputStream().use { it.copyTo(encrypted) } }
            }
        } finally {
            plain.delete()
        }
    }
}
