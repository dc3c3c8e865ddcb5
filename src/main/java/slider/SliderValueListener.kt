package slider

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView

/**
 * Reports the slider's value to [onValueChanged] held within [rangeMin]..[rangeMax], whatever the
 * constraints the slider shows (the scene screens show 0..100 for a group or light whose levels
 * end lower).
 */
fun HorizontalSliderView.bindValueListener(rangeMin: Int, rangeMax: Int, onValueChanged: (Int) -> Unit) {
    setOnValueChangeListener { onValueChanged(it.coerceIn(rangeMin, rangeMax)) }
}
