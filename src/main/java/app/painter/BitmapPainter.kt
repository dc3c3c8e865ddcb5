package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * [Painter] implementation that draws a given [ImageBitmap] with an
 * optional [ColorFilter].
 *
 * @param image The bitmap image to be drawn into the content area of the component
 * @param srcOffset Optional position of the image to be used for drawing the image
 * into the content area of the component
 * @param srcSize Optional size of the image to be used for drawing the image
 * into the content area of the component.
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Default
    /**
     * Validation runs when the painter is constructed, so bad offsets or sizes throw
     * IllegalArgumentException there rather than on the first draw.
     */
    private val validatedSize: IntSize = validateSize(srcOffset, srcSize)

    /**
     * Returning true tells Painter that alpha is applied in onDraw, so no separate layer is needed
     * for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Intrinsic size is the source region, not the whole bitmap; srcSize 50x20 on a 100x100 image
     * gives Size(50f, 20f).
     */
    override val intrinsicSize: Size get() = validatedSize.toSize()

    override fun DrawScope.onDraw() {
        // The source region is scaled to fill the rounded draw area; an area of 10.6 x 10.4 gives
        // dstSize 11 x 10.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(this.size.width.roundToInt(), this.size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        // Offsets and sizes must be non-negative and srcSize no larger than the image; a zero size
        // passes.
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        return srcSize
    }

    /**
     * Alpha and colorFilter come through the apply calls, not the constructor, so equality and
     * hashCode leave them out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }
}
