package app.security

import org.bouncycastle.crypto.InvalidCipherTextException

import app.ble.device.BluetoothCharacteristicSpec
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.modes.CCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import java.nio.ByteBuffer
import java.util.UUID

/**
 * AES-CCM with the session key. The 12-byte CCM nonce is the 8-byte session nonce followed by the
 * fragment counter (big-endian): the sent counter for what goes out, the response counter for what
 * comes in, each counting up by one per fragment from 0. The characteristic's UUID is the
 * associated data, and a 4-byte tag follows the ciphertext.
 */
class DefaultSecurityCipher(private val sessions: SessionParamsHolder) : SecurityCipher {

    override fun getVersion(): Int = TAG_SIZE

    override fun getSession(address: String): SessionParams = sessions.getSession(address)

    override fun encrypt(address: String, characteristic: BluetoothCharacteristicSpec, plain: ByteArray): ByteArray {
        val session = sessions.getSession(address)
        val counter = synchronized(session) { session.sentCounter.also { session.sentCounter = it + 1 } }
        return process(true, session, counter, characteristic.uuid, plain)
    }

    /**
     * Fragments are decrypted where a call observes them (TalsaNiaFragmentation2), so a device's
     * reply that no call awaits is never decrypted here: the reply to a write that reads no answer
     * (dim full up), or a second reply after the first one ended the call. The next fragment then
     * carries a later counter than the one expected: the next few counters are tried, and the
     * response counter moves past the one that fits. Two calls observing the same characteristic
     * at once (a notification and the announce after it) each decrypt every fragment: the second
     * finds the counter passed already, so the last few counters are tried as well.
     */
    override fun decrypt(address: String, characteristic: BluetoothCharacteristicSpec, encrypted: ByteArray): ByteArray {
        val session = sessions.getSession(address)
        val expected = synchronized(session) { session.responseCounter }
        var failure: Throwable? = null
        for (counter in (expected until expected + RECEIVE_WINDOW) + (expected - 1 downTo maxOf(0, expected - RECEIVE_WINDOW))) {
            val plain = try {
                process(false, session, counter, characteristic.uuid, encrypted)
            } catch (e: InvalidCipherTextException) {
                failure = failure ?: e
                continue
            }
            synchronized(session) { if (session.responseCounter <= counter) session.responseCounter = counter + 1 }
            return plain
        }
        throw checkNotNull(failure)
    }

    private fun process(encrypt: Boolean, session: SessionParams, counter: Int, uuid: UUID, input: ByteArray): ByteArray {
        val key = checkNotNull(session.key) { "No secure session established." }
        val nonce = ByteBuffer.allocate(NONCE_SIZE).put(session.nonce, 0, 8).putInt(counter).array()
        val aad = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        val cipher = CCMBlockCipher.newInstance(AESEngine.newInstance())
        cipher.init(encrypt, AEADParameters(KeyParameter(key), TAG_SIZE * 8, nonce, aad))
        val output = ByteArray(cipher.getOutputSize(input.size))
        val length = cipher.processBytes(input, 0, input.size, output, 0)
        return output.copyOf(length + cipher.doFinal(output, length))
    }

    private companion object {
        const val TAG_SIZE = 4
        const val NONCE_SIZE = 12
        const val RECEIVE_WINDOW = 8
    }
}
