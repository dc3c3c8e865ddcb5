/*
 * Wraps a signed Byte and compares and prints it as unsigned by masking with 0xff: -1 reads 255.
 */
package app.util4

@JvmInline
value class UByte(
    private val data: Byte)
    : Comparable<UByte> {

    override operator fun compareTo(other: UByte): Int =
        (this.data.toInt() and 0xff).compareTo(other.data.toInt() and 0xff)

    override fun toString(): String =
        (data.toInt() and 0xff).toString()

    companion object
}
