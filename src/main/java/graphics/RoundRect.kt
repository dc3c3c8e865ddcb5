/*
 * A rectangle with four corner radii, each packed into a Long and read through the CornerRadius
 * helpers. equals and hashCode cover the edges and the raw packed radii together. toString picks
 * the shortest form that fits: one radius, an x and y pair, or all four corners.
 */
package graphics

import graphics.CornerRadius.Companion.equalsRaw
import graphics.CornerRadius.Companion.getX
import graphics.CornerRadius.Companion.getY
import graphics.CornerRadius.Companion.hashCodeOf
import graphics.CornerRadius.Companion.toStringOf

class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeft: Long,
    val topRight: Long,
    val bottomRight: Long,
    val bottomLeft: Long
) {

    val height: Float get() = bottom - top

    val width: Float get() = right - left

    /**
     * Combines the equality operator defined on [top], [bottom], [left], [right]
     * with an equality comparison of [topLeft], [topRight], [bottomLeft], and [bottomRight]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false
        // compareTo is used instead of == so that NaN equals NaN and 0f differs from -0f, matching
        // Float.hashCode so equal objects hash alike.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        // Radii are compared by their raw bits, the same Long that hashCodeOf hashes.
        if (!equalsRaw(topLeft, other.topLeft)) return false
        if (!equalsRaw(topRight, other.topRight)) return false
        if (!equalsRaw(bottomRight, other.bottomRight)) return false
        if (!equalsRaw(bottomLeft, other.bottomLeft)) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in the same order as in equals with the usual 31 multiplier;
        // overflow simply wraps around.
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + hashCodeOf(topLeft)
        result = 31 * result + hashCodeOf(topRight)
        result = 31 * result + hashCodeOf(bottomRight)
        result = 31 * result + hashCodeOf(bottomLeft)
        return result
    }

    override fun toString(): String {

        val rectString = "${left.format(1)}, ${top.format(1)}, ${right.format(1)}, ${bottom.format(1)}"
        // The chained checks mean the short form is used only when all four corners hold the same
        // packed radius.
        return if (equalsRaw(topLeft, topRight) &&
            equalsRaw(topRight, bottomRight) &&
            equalsRaw(bottomRight, bottomLeft)
        ) {
            val topLeft = topLeft
            // When x equals y, a single radius= is printed; otherwise x= and y= are printed
            // separately.
            if (getX(topLeft) == getY(topLeft)) {
                "RoundRect(rect=$rectString, radius=${getX(topLeft).format(1)})"
            } else {
                "RoundRect(rect=$rectString, x=${getX(topLeft).format(1)}, " +
                        "y=${getY(topLeft).format(1)})"
            }
        } else {
            "RoundRect(rect=$rectString, " +
                    "topLeft=${toStringOf(topLeft)}, " +
                    "topRight=${toStringOf(topRight)}, " +
                    "bottomRight=${toStringOf(bottomRight)}, " +
                    "bottomLeft=${toStringOf(bottomLeft)})"
        }
    }

    companion object {
        /**
         * A rounded rectangle with all dimensions set to zero.
         */
        val Zero = roundRect(0f, 0f, 0f, 0f, CornerRadius.Zero)
    }
}
