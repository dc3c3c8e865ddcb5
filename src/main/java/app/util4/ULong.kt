/*
 * Wraps a signed Long and compares and prints it with the JDK's unsigned helpers: -1 reads
 * 18446744073709551615.
 */
package app.util4

inline class ULong(
    private val data: Long)
    : Comparable<ULong> {

    override operator fun compareTo(other: ULong): Int =
        java.lang.Long.compareUnsigned(this.data, other.data)

    override fun toString(): String =
        java.lang.Long.toUnsignedString(data)

    companion object
}
