package graphics

/**
 * Reads and compares corner radii packed into one Long, with x in the high 32 bits and y in the
 * low 32 bits, both as raw float bits.
 */
abstract class CornerRadius {
    companion object {
        @JvmStatic
        val Zero = cornerRadius(0f)

        // x is stored in the high 32 bits
        @JvmStatic
        fun getX(pack: Long) = Float.fromBits((pack shr 32).toInt())

        // y is stored in the low 32 bits
        @JvmStatic
        fun  getY(pack: Long) = Float.fromBits((pack and 0xffffffffL).toInt())

        /**
         * Compares raw bits, so a radius of 0f and one of -0f count as different.
         */
        fun equalsRaw(a: Long, b: Long) = a == b

        fun hashCodeOf(v: Long): Int {
            return v.hashCode()
        }

        fun toStringOf(radius: Long): String {
            return if (getX(radius) == getY(radius)) {
                "CornerRadius.circular(${getX(radius).format(1)})"
            } else {
                "CornerRadius.elliptical(${getX(radius).format(1)}, ${getY(radius).format(1)})"
            }
        }
    }
}
