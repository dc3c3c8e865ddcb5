/*
 * An immutable rectangle given by its four float edges, with tests for containment, overlap and
 * emptiness and operations that each return a new Rect. Points and sizes travel as packed Longs,
 * read through AttributeSourceF and built through AttributeSourceG and AttributeSourceM.
 */
package graphics

import kotlin.math.max
import kotlin.math.min

data class Rect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    /**
     * The test is half-open: a point on the left or top edge is inside, but a point on the right
     * or bottom edge is not.
     */
    fun contains(offset: Long): Boolean =
        AttributeSourceF.getX(offset) >= left &&
                AttributeSourceF.getX(offset) < right &&
                AttributeSourceF.getY(offset) >= top &&
                AttributeSourceF.getY(offset) < bottom

    /**
     * An edge moves inward only when it lies outside the bounds, so a rect wholly outside them
     * comes back inverted, and isEmpty reports it as empty.
     */
    fun clampTo(minX: Float, minY: Float, maxX: Float, maxY: Float) = Rect(
        left = max(left, minX),
        top = max(top, minY),
        right = min(right, maxX),
        bottom = min(bottom, maxY),
    )

    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top

    val topLeft: Long
        get() = AttributeSourceG.pack(left, top)
    val bottomRight: Long
        get() = AttributeSourceG.pack(right, bottom)

    val center: Long
        get() = AttributeSourceG.pack(left + width / 2f, top + height / 2f)

    val size: Long
        get() = AttributeSourceM.pack(width, height)

    /**
     * Disjoint rects give an inverted result. For example, (0,0,1,1) with (2,2,3,3) yields
     * (2,2,1,1), which isEmpty treats as empty.
     */
    infix fun intersect(other: Rect): Rect = Rect(
        max(left, other.left),
        max(top, other.top),
        min(right, other.right),
        min(bottom, other.bottom)
    )

    val isEmpty: Boolean
        get() = left >= right || top >= bottom

    infix fun overlaps(other: Rect): Boolean {
        return !(this.right <= other.left) && !(other.right <= this.left) &&
                !(this.bottom <= other.top) && !(other.bottom <= this.top)
    }

    fun translate(offset: Long): Rect = translate(
        AttributeSourceF.getX(offset),
        AttributeSourceF.getY(offset)
    )

    fun translate(translateX: Float, translateY: Float): Rect = Rect(
        left + translateX,
        top + translateY,
        right + translateX,
        bottom + translateY
    )

    companion object {
        val Zero = Rect(0f, 0f, 0f, 0f)
    }

    override fun toString() = "Rect.fromLTRB(${left.format(1)}, ${top.format(1)}, ${right.format(1)}, ${bottom.format(1)})"
}
