/*
 * Wraps a signed Int, widening it to Long masked with 0xffffffff for comparing and printing: -1
 * reads 4294967295.
 */
package app.util4

@JvmInline
value class UInt(
    private val data: Int)
    : Comparable<UInt> {

    override operator fun compareTo(other: UInt): Int =
        (this.data.toLong() and 0xffffffffL).compareTo(other.data.toLong() and 0xffffffffL)

    override fun toString(): String =
        (data.toLong() and 0xffffffffL).toString()

    companion object
}
