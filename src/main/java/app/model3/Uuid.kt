/*
 * Wraps a java.util.UUID parsed from text that may lack dashes, so the dashed and undashed forms
 * of one value are equal and print the same dashed string.
 */
package app.model3

import java.util.UUID

/**
 * a type-safe version of UUID
 */
class Uuid(original: String) {
    private companion object {

        private val pattern: Regex =
            ("^\\s*" +
                    hexGroupPattern(8) + hexGroupPattern(4) + hexGroupPattern(4) +
                    hexGroupPattern(4) + hexGroupPattern(12) +
                    "\\s*$").toRegex()

        private fun hexGroupPattern(length: Int): String = "([abcdefABCDEF0-9]{${length}})"

        private fun formatUuid(original: String): String {
            val formattedUuid = original.replace("-", "").trim()
            // Only input that is 32 characters long after removing dashes and outer whitespace is
            // regrouped as 8-4-4-4-12. Any other input reaches UUID.fromString unchanged, which
            // throws IllegalArgumentException if it is invalid.
            return if (formattedUuid.length == 32) pattern.replace(formattedUuid, "$1-$2-$3-$4-$5") else original
        }

    }

    private val uuid = UUID.fromString(formatUuid(original))

    fun toBytes(): MacAddress = this.toString().replace("-", "").textBytes()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return uuid.toString()
    }
}
