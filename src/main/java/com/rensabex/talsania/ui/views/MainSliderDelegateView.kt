/*
 * Puts a foreground slider and a non-interactive background slider behind a SliderDelegate
 * interface. A DualSeekBarController runs the foreground slider together with its effect view and
 * reports events through sliderListener, which forwards them to whatever listener is set at that
 * moment. Setting max or progress keeps the background slider in step, and progress set from code
 * does not reach the listener.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SeekBarsBinding
import app.extensions2.layoutInflater
import app.ui.slider.DualSeekBarController
import com.rensabex.talsania.ui.shared.SliderDelegate
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener

class MainSliderDelegateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle, defStyleRes),
    SliderDelegate {

    private val binding = SeekBarsBinding.inflate(context.layoutInflater, this)

    /**
     * The listener is looked up on every event, so it may be assigned after construction; while it
     * is null, events are dropped.
     */
    private val sliderListener = SpecialSeekBarListener(
        onProgressChanged = { progress, isFromUser ->
            listener?.onProgressChanged?.invoke(progress, isFromUser)
        },
        onStartTrackingTouch = {
            listener?.onStartTracking?.invoke()
        },
        onStopTrackingTouch = {
            listener?.onStopTracking?.invoke()
        }
    )

    private val sliderHelper = DualSeekBarController(
        binding.slider,
        binding.backgroundSliderEffect
    ).apply {
        setProgressChangeListener(sliderListener)
    }

    override var isDraggingEnabled: Boolean = true
        set(value) {
            field = value
            // INVISIBLE hides the slider views but keeps their layout space, so the row keeps its
            // height when dragging is turned off.
            sliderHelper.setVisibility(if (value) View.VISIBLE else View.INVISIBLE)
            super.setEnabled(value)
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The background slider only mirrors values; disabling it and consuming its touches keeps
        // it from being dragged.
        binding.backgroundSlider.isEnabled = false
        // consume touch events so the background slider ignores them
        binding.backgroundSlider.setOnTouchListener { _, _ -> true }
        // The property initializer does not run the setter, so this assignment applies the
        // visibility and enabled state once at startup.
        isDraggingEnabled = true
    }

    override var listener: SliderDelegate.Listener? = null

    override var max: Int
        get() = sliderHelper.getSliderMax()
        set(value) {
            sliderHelper.setSliderMax(value)
            // Keeps both sliders on the same scale, so a progress value sits at the same position
            // on each.
            binding.backgroundSlider.max = value
        }

    override var progress: Int
        get() = sliderHelper.getSliderProgress()
        set(value) {
            // Detaching around the update keeps progress changes made in code from being forwarded
            // as events; the listener is attached again right after.
            sliderHelper.setProgressChangeListener(null)
            sliderHelper.setSliderProgress(value)
            sliderHelper.setProgressChangeListener(sliderListener)
            binding.backgroundSlider.progress = value
        }

    override var valueContentDescription: String?
        get() = binding.slider.contentDescription?.toString()
        set(value) {
            binding.slider.contentDescription = value
        }
}
