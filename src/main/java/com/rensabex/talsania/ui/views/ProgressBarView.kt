/*
 * Draws a rounded rectangle filled with one colour from the left edge up to progress/max, with an
 * outline stroked on top. Colours, radius, max, progress and stroke width come from styled
 * attributes in init. The outline path is rebuilt when the size or corner radius changes. The fill
 * shader is rebuilt when progress, max or size changes, because its hard stop depends on both the
 * ratio and the measured width.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.resources.ResourceIds
import androidx.core.math.MathUtils.clamp

class ProgressBarView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout inflater calls the two-argument constructor, and Kotlin default arguments do not
     * produce one, so it is declared explicitly.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Stays null until cornerRadius or onSizeChanged builds it. While null, draw paints only what
     * the base View draws.
     */
    private var path: Path? = null
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // During init the measured size is still 0, so this path is empty until onSizeChanged
            // rebuilds it at the real size.
            path = createRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var strokeWidth: Int = 0
        set(value) {
            field = value
            updateStrokePaint()
        }
    var max = 0
        set(value) {
            field = value
            updateGradient()
            invalidate()
        }
    var progress = 0
        set(value) {
            field = value
            updateGradient()
            invalidate()
        }

    private var gradientColour = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.ProgressBarView,
            defStyleAttr,
            defStyleRes
        ).let {
            strokePaint.color = it.getColor(ResourceIds.customProgressbarStrokeColor,0)
            // Read before max and progress below, whose setters build the gradient from this
            // colour.
            gradientColour = it.getColor(ResourceIds.customProgressbarGradientColor,0)
            cornerRadius = it.getDimensionPixelSize(ResourceIds.customProgressbarRadius,0).toFloat()
            max = (it.getInteger(ResourceIds.customProgressbarMax,0))
            // Only the attribute value is clamped into 0..max, for example 15 with max 10 becomes
            // 10. The progress setter stores values as given.
            progress = clamp(it.getInteger(ResourceIds.customProgressbarProgress,0),0, max)
            strokeWidth = it.getDimensionPixelSize(ResourceIds.customProgressbarStrokeWidth,0)
            it.recycle()
        }
    }

    private fun createRoundRect(left: Float, top: Float, right: Float, bottom: Float): Path {
        val path = Path()
        path.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW)
        return path
    }

    /**
     * The stroke style is applied here, so strokePaint only becomes an outline once strokeWidth is
     * assigned, which init does.
     */
    private fun updateStrokePaint() {
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.style = Paint.Style.STROKE
    }

    private fun updateGradient() {
        val updatedMeasuredWidth = measuredWidth.toFloat()
        // Example: progress 30 with max 120 gives 0.25. With max 0 the ratio is 0 and nothing is
        // filled.
        val gradientRatio = if (max > 0) progress * 1f / max else 0f

        // Hard stop at the progress ratio: filled before it, transparent after it
        val colors = intArrayOf(gradientColour, gradientColour, 0, 0)
        val positions = floatArrayOf(0f, gradientRatio, gradientRatio, 1.0f)

        // Horizontal gradient from x = 0 to the measured width. At width 300 and ratio 0.25 the
        // colour covers x 0..75 and is transparent after that.
        paint.shader = LinearGradient(
            0f,
            0f,
            updatedMeasuredWidth,
            0f,
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = cornerRadius
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The fill is drawn first and the outline over it, both along the same rounded path.
        path?.let {
            canvas.drawPath(it, paint)
            canvas.drawPath(it, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path must match the new bounds, and the gradient is rebuilt too because
        // updateGradient reads measuredWidth.
        path = createRoundRect(0f, 0f, w.toFloat(), h.toFloat())
        updateGradient()
    }
}
