package widgets

import android.widget.SeekBar
import app.ui.slider.ClampedSeekBarListener

/** A seek bar listener whose progress is held within the level limit the screen sets. */
fun SeekBar.OnSeekBarChangeListener.asSliderListener(): ClampedSeekBarListener = ClampedSeekBarListener(this)

/** The same, its progress held at most at [maximum] (a zone's highest level). */
fun SeekBar.OnSeekBarChangeListener.asSliderListenerWithMin(maximum: Int): ClampedSeekBarListener =
    ClampedSeekBarListener(this, Int.MIN_VALUE, maximum)
