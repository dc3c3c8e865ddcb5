package widgets

import android.widget.SeekBar
import app.ui.slider.ClampedSeekBarListener

/** A seek bar listener whose progress is held within the level limit the screen sets. */
fun SeekBar.OnSeekBarChangeListener.asSliderListener(): ClampedSeekBarListener = ClampedSeekBarListener(this)
