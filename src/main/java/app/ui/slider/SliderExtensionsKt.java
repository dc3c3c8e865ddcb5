package app.ui.slider;

import android.widget.SeekBar;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;

import yi.k_2;

public abstract class SliderExtensionsKt {
    /**
     * Wraps the listener with the fixed arguments 0, 0, 6 and null.
     */
    public static final ClampedSeekBarListener asSliderListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        k_2.g(onSeekBarChangeListener, "<this>");
        return new ClampedSeekBarListener(onSeekBarChangeListener, 0, 0, 6, null);
    }

    public static final ClampedSeekBarListener asSliderListenerWithMin(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener, int i) {
        k_2.g(onSeekBarChangeListener, "<this>");
        // Passes Integer.MIN_VALUE as the second argument and the given int as the third.
        return new ClampedSeekBarListener(onSeekBarChangeListener, Integer.MIN_VALUE, i);
    }

    public static final void bindValueListener(HorizontalSliderView horizontalSliderView, int minValue, int maxValue, xi.l_2 delegate) {
        k_2.g(horizontalSliderView, "<this>");
        k_2.g(delegate, "delegate");
        // Replaces any value listener already on the view. Argument order here is min, then max.
        horizontalSliderView.setOnValueChangeListener(new SliderValueListener(horizontalSliderView, delegate, minValue, maxValue));
    }
}
