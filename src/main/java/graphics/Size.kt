package graphics

import kotlin.math.abs
import kotlin.math.min

inline class Size(
    val packedValue: Long
) {
    val width: Float
        inline get() {
            // Width is stored in the high 32 bits
            check(this != Unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

    val height: Float
        inline get() {
            // Height is stored in the low 32 bits
            check(this != Unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    inline fun isEmpty(): Boolean {
        // Negative dimensions also count as empty. On Unspecified this throws through the width
        // getter.
        return width <= 0.0f || height <= 0.0f
    }


    /**
     * The lesser of the absolute [width] and [height].
     */
    inline val minDimension: Float
        get() {
            // Absolute values are used, so a size of (-3, 2) gives 2.
            return min(abs(height), abs(width))
        }

    /**
     * Unspecified is tested first because the width and height getters would throw on it.
     */
    override fun toString() = if (this != Unspecified) {
        "Size(${width.format(1)}, ${height.format(1)})"
    } else {
        "Size.Unspecified"
    }

    companion object {

        /**
         * A size with zero [width] and [height].
         */
        val Zero = Size(AttributeSourceM.pack(0.0f, 0.0f))

        /**
         * A size with an [Unspecified][Float.NaN] [width] and [height].
         */
        val Unspecified: Size = Size(AttributeSourceM.pack(Float.NaN, Float.NaN))

    }
}
