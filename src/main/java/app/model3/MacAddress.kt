/*
 * Holds a hardware address as a private byte array, built from raw bytes or parsed from hex text.
 * It renders the address as colon-separated or compact hex, with an optional 0x prefix.
 */
package app.model3

import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.toColonHexString

class MacAddress(original: ByteArray) {
    /**
     * The bytes are copied so later changes to the caller's array cannot alter this address;
     * toByteArray and copy hand out copies for the same reason.
     */
    private val bytes: ByteArray = original.copyOf()
    val size = bytes.size
    private val hexLength = size * 2

    constructor(text: String) : this(parseBytes(text))

    private companion object {
        private fun parseBytes(text: String): ByteArray {
            // The text is lowercased, a leading 0x and all colons are removed, and the rest is
            // split into two-character chunks read as base-16; an odd length leaves a one-digit
            // last chunk, so abc gives ab and 0c.
            val parsed = text.lowercase().removePrefix("0x").replace(":", "").trim()
                .chunked(2)
                .map { s -> s.trim().uppercase().toInt(16).toByte() }
            return parsed.toByteArray()
        }
    }

    private fun withPrefix(text: String, prefix: Boolean): String {
        return when {
            prefix && !text.startsWith("0x") -> "0x$text"
            !prefix && text.startsWith("0x") -> text.substring(2)
            else -> text
        }
    }

    fun toHexString(prefix: Boolean): String {
        return withPrefix(bytes.toColonHexString(), prefix)
    }

    @JvmOverloads
    fun toCompactHexString(prefix: Boolean = false): String {
        return withPrefix(bytes.bytesToHex(), prefix)
    }

    fun copy(): MacAddress {
        return MacAddress(bytes.copyOf())
    }

    fun toByteArray(): ByteArray = bytes.copyOf()

    /**
     * The same bytes in the opposite order, e.g. 34 12 becomes 12 34.
     */
    fun reversed(): MacAddress = MacAddress(bytes.reversedArray())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MacAddress) return false

        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String = bytes.toColonHexString()
}
