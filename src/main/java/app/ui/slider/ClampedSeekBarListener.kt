/*
 * Wraps a seek bar listener and keeps reported progress inside minimum..maximum, passing tracking
 * events straight through; setLevelLimit only moves the upper bound.
 */
package app.ui.slider

import android.widget.SeekBar

class ClampedSeekBarListener(
        private val delegate: SeekBar.OnSeekBarChangeListener,
        private var minimum: Int = Int.MIN_VALUE,
        private var maximum: Int = Int.MAX_VALUE)
    : SeekBar.OnSeekBarChangeListener {

    fun setMaximum(value: Int) { maximum = value }

    fun setLevelLimit(value: Int) = setMaximum(value)

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        val clamped = progress.coerceIn(minimum, maximum)

        // Out-of-range progress is written back to the bar, so 120 with maximum 100 sets the bar
        // to 100 and the delegate is told 100.
        if (clamped != progress && bar != null) {
            bar.progress = clamped
        }

        delegate.onProgressChanged(bar, clamped, fromUser)
    }

    override fun onStartTrackingTouch(bar: SeekBar?) =
            delegate.onStartTrackingTouch(bar)

    override fun onStopTrackingTouch(bar: SeekBar?) =
            delegate.onStopTrackingTouch(bar)
}
