package app.core.model

import java.nio.ByteBuffer

/**
 * A parsable and serializable signature block.
 */
class SignatureBlock(
    private val version: Int,
    private val manufacturerSignature: ByteArray,
    private val operationalSignature: ByteArray
) {
    /**
     * Converts the signature block back into a byte array.
     */
    fun toBytes(): ByteArray {
        // Fixed 132-byte layout: a 4-byte big-endian version, then two 64-byte signatures. A
        // longer signature overflows the buffer.
        val buffer = ByteBuffer.allocate(4 + 64 + 64)
        buffer.putInt(version)
        buffer.put(manufacturerSignature)
        buffer.put(operationalSignature)
        buffer.rewind()
        return buffer.array()
    }

    companion object Parser {
        /**
         * Parses a 132-byte array into a SignatureBlock.
         */
        fun parse(bytes: ByteArray): SignatureBlock {
            val buffer = ByteBuffer.wrap(bytes)
            // Input must hold at least 132 bytes. Any bytes past offset 132 are ignored.
            val version = buffer.int
            val manufacturerSignature = ByteArray(64)
            val operationalSignature = ByteArray(64)
            buffer.get(manufacturerSignature)
            buffer.get(operationalSignature)
            return SignatureBlock(version, manufacturerSignature, operationalSignature)
        }
    }
}
