/*
 * Stand-in for the log-report library's metadata resource (the library is not served by any
 * registry here): the key/value facts about the device and the app that go into every report, as
 * "metadata.txt", and into the report text.
 */
package co.infinum.buggy.resources

import encryption.Resource
import java.io.OutputStream

class BuggyMetadataResource private constructor(
    private val parts: List<Resource<Map<String, String>>>
) : Resource<Map<String, String>> {

    override val name: String = "metadata.txt"

    /** Every part's entries in the order the parts were added; a later key replaces an earlier one. */
    override val value: Map<String, String>
        get() = parts.fold(LinkedHashMap()) { all, part -> all.apply { putAll(part.value) } }

    fun toMap(): Map<String, String> = value

    override fun writeTo(output: OutputStream) {
        output.write(value.entries.joinToString("\n", postfix = "\n") { "${it.key}: ${it.value}" }.toByteArray())
    }

    class Builder {
        private val parts = mutableListOf<Resource<Map<String, String>>>()

        // Java callers hand in the Kotlin resources, whose Map type Java reads as Map<String, ? extends String>.
        fun add(part: Resource<Map<String, @JvmWildcard String>>): Builder = apply { parts += part }

        fun build(): BuggyMetadataResource = BuggyMetadataResource(parts.toList())
    }
}
