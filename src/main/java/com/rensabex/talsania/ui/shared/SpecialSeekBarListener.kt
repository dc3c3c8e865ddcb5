/*
 * Adapts SeekBar.OnSeekBarChangeListener to three lambdas. Each lambda defaults to doing nothing,
 * so callers pass only the ones they need. Being open, the class can also be subclassed.
 */
package com.rensabex.talsania.ui.shared

import android.widget.SeekBar

open class SpecialSeekBarListener(
    private val onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit = { _, _ -> },
    private val onStartTrackingTouch: () -> Unit = {},
    private val onStopTrackingTouch: () -> Unit = {}
) :
    SeekBar.OnSeekBarChangeListener {

    // The SeekBar argument is dropped, so the lambdas cannot tell which bar fired.
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onProgressChanged(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onStartTrackingTouch()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onStopTrackingTouch()
    }
}
