/*
 * Wraps an inflated seek bar and exposes it as a SliderDelegate. max, progress and content
 * description are stored only on the seek bar, with no backing fields here. Seek bar callbacks are
 * relayed to the outer listener, and nothing is relayed while it is null. Progress set from code
 * is applied with the seek bar's listener detached, so only user changes are reported.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.SeekBarItemBinding
import app.extensions2.layoutInflater
import com.rensabex.talsania.ui.shared.SliderDelegate
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener

class PlainSliderDelegateView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), SliderDelegate {

    override var listener: SliderDelegate.Listener? = null

    /**
     * Initialized before the init block, which relies on the seek bar already existing when the
     * isDraggingEnabled setter runs.
     */
    private val binding = SeekBarItemBinding.inflate(context.layoutInflater, this)

    private val seekBarListener = SpecialSeekBarListener(
        onProgressChanged = { value, byUser ->
            listener?.onProgressChanged?.invoke(value, byUser)
        },
        onStartTrackingTouch = {
            listener?.onStartTracking?.invoke()
        },
        onStopTrackingTouch = {
            listener?.onStopTracking?.invoke()
        },
    )

    /**
     * Enables or disables both the seek bar and this container itself.
     */
    override var isDraggingEnabled: Boolean = true
        set(value) {
            field = value
            binding.seekBar.isEnabled = value
            super.setEnabled(value)
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Assigning through the setter brings the seek bar's enabled state in line with the flag
        // at construction.
        isDraggingEnabled = true
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    override var max: Int
        get() = binding.seekBar.max
        set(value) {
            binding.seekBar.max = value
        }

    override var progress: Int
        get() = binding.seekBar.progress
        set(value) {
            // seekBarListener is attached in init and attached again here after a programmatic
            // change, so user drags always reach the listener.
            binding.seekBar.run {
                /*
                 * Detach the listener so that a programmatic
                 * change does not notify it
                 */
                setOnSeekBarChangeListener(null)
                // Inside run, progress refers to the seek bar's own property, not this view's, so
                // the setter does not call itself.
                progress = value
                setOnSeekBarChangeListener(seekBarListener)
            }
        }

    /**
     * Kept as the seek bar's content description. Assigning null clears it.
     */
    override var valueContentDescription: String?
        get() = binding.seekBar.contentDescription?.toString()
        set(value) {
            binding.seekBar.contentDescription = value
        }
}
