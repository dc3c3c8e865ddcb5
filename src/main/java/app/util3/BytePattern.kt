/*
 * Tests a byte array against index and byte pairs, all of which must match.
 */
package app.util3

class BytePattern private constructor(private val conditions: Array<out Pair<Int, Byte>>) {

    /**
     * An index outside the array fails the match instead of throwing.
     */
    private fun matchesByte(bytes: ByteArray, i: Int, b: Byte) =
        bytes.getOrNull(i) == b


    fun matches(bytes: ByteArray) =
        conditions.all { matchesByte(bytes, it.first, it.second) }

    companion object Builder {
        fun of(vararg pairs: Pair<Int, Byte>) = BytePattern(pairs)
    }
}
