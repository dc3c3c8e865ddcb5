/*
 * Draws a pulsing circle that grows from a start radius to an end radius while fading out,
 * repeating until stopped. The constructor reads the XML attributes and then, in this order,
 * builds the Paint, adds a hidden centered RippleView that uses it, and builds the AnimatorSet
 * that targets that view, since each step reads the field the step before it set. start and stop
 * only show or hide the view and run or end the set, and the isAnimating flag makes repeated calls
 * do nothing.
 */
package com.rensabex.talsania.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.resources.ResourceIds

class RipplePulseLayout : RelativeLayout {

  companion object

  private var ripplePaint: Paint? = null
  private var rippleView: RippleView? = null
  private var animatorSet: AnimatorSet? = null
  /**
   * Guards start and stop so a second call of either is a no-op.
   */
  private var isAnimating = false

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    readAttributes(context, attrs)
  }

  private fun readAttributes(context: Context, attributes: AttributeSet) {
    // In the layout editor nothing is built, so every field stays null and start and stop only
    // flip the flag.
    if (isInEditMode) {
      return
    }
    val theme = context.theme
    val typedArray = context.obtainStyledAttributes(
      attributes,
      ResourceIds.ripplePulseAttrs
    )

    val ripplePulseColor =
      typedArray.getColor(
        ResourceIds.ripplePulseColor,
        resources.getColor(android.R.color.holo_blue_bright, theme)
      )

    // The start and end radii are read as dimensions, so XML values arrive in pixels.
    val rippleStartSpeed = typedArray.getDimension(ResourceIds.rippleStartRadius, measuredWidth.toFloat())
    val rippleEndSpeed = typedArray.getDimension(ResourceIds.rippleEndRadius, (measuredWidth * 2).toFloat())
    val rippleStrokeWidth = typedArray.getDimension(ResourceIds.rippleStrokeWidth, 4.0f)
    val rippleDuration = typedArray.getInteger(ResourceIds.rippleDuration, 2000)
    // A missing or empty type falls back to "0", which configurePaint treats as a filled circle.
    val rippleType =
      typedArray.getString(
        ResourceIds.rippleType
      ).let { if (it.isNullOrEmpty()) "0" else it }
    // Recycled before the values are used; every value needed has already been copied into locals.
    typedArray.recycle()
    configurePaint(ripplePulseColor, rippleType, rippleStrokeWidth)
    addRippleView(rippleEndSpeed, rippleStartSpeed, rippleStrokeWidth)
    createAnimators(rippleStartSpeed, rippleEndSpeed, rippleDuration)
  }

  /**
   * The radius animator drives RippleView's radius setter by property name, and the alpha animator
   * drives View's alpha, both from the same set.
   */
  private fun createAnimators(rippleStartSpeed: Float, rippleEndSpeed: Float, rippleDuration: Int) {
    val animatorSet = AnimatorSet()
    rippleView?.let { rippleView ->
      val raduis = ObjectAnimator.ofFloat(rippleView, "radius", rippleStartSpeed, rippleEndSpeed)
      // Repeat is set on each child because the set itself does not loop; end() in stop is the
      // only thing that halts them.
      raduis.repeatCount = ValueAnimator.INFINITE

      val alpha = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0.0f)
      alpha.repeatCount = ValueAnimator.INFINITE

      // The set's duration and interpolator are passed on to both children, so the grow and the
      // fade always stay in step.
      animatorSet.duration = rippleDuration.toLong()
      animatorSet.interpolator = AccelerateDecelerateInterpolator()
      animatorSet.playTogether(raduis, alpha)
    }
    this.animatorSet = animatorSet
  }

  private fun configurePaint(rippleColor: Int, rippleType: String?, rippleStrokeWidth: Float) {
    val ripplePaint = Paint()
    ripplePaint.color = rippleColor
    ripplePaint.isAntiAlias = true
    // Only "1" gives a ring; any other string gives a solid disc with no stroke width.
    if (rippleType == "1") {
      ripplePaint.style = Paint.Style.STROKE
      ripplePaint.strokeWidth = rippleStrokeWidth
    } else {
      ripplePaint.style = Paint.Style.FILL
      ripplePaint.strokeWidth = 0F
    }

    this.ripplePaint = ripplePaint
  }

  private fun addRippleView(rippleEndSpeed: Float, rippleStartSpeed: Float, strokeWidth: Float) {
    val rippleView =
      RippleView(
        context,
        ripplePaint,
        rippleStartSpeed
      )
    // The view is sized to hold the largest circle plus its stroke, e.g. end 100f and stroke 4f
    // give 104, so a 208 by 208 px square.
    val rippleEndWithRadius = (rippleEndSpeed + strokeWidth).toInt()
    val size = rippleEndWithRadius * 2

    val layoutParams = LayoutParams(size, size)
    layoutParams.addRule(CENTER_IN_PARENT, TRUE)
    addView(rippleView, layoutParams)
    // Hidden until start() so no circle shows before the pulse runs.
    rippleView.visibility = INVISIBLE
    this.rippleView = rippleView
  }

  fun start() {
    if (isAnimating) return
    rippleView?.visibility = VISIBLE
    animatorSet?.start()
    isAnimating = true
  }

  fun stop() {
    if (!isAnimating) return
    // end() jumps the animators to their end values before the view is hidden.
    animatorSet?.end()
    rippleView?.visibility = INVISIBLE
    isAnimating = false
  }

  private class RippleView(context: Context, private val mPaint: Paint?, radius: Float) : View(context) {

    var radius = radius
      set(value) {
        field = value
        invalidate()
      }

    override fun onDraw(canvas: Canvas) {
      val width = width
      val height = height
      // With no paint the view draws nothing.
      mPaint?.let {
        canvas.drawCircle(
          (width / 2).toFloat(),
          (height / 2).toFloat(),
          radius,
          it
        )
      }
    }
  }
}
