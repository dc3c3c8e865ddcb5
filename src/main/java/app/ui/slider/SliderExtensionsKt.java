/*
 * Wraps seek bar listeners in ClampedSeekBarListener and attaches a SliderValueListener to a
 * HorizontalSliderView, so values outside a range are pulled back before they reach the caller's
 * code.
 */
package app.ui.slider;

import android.widget.SeekBar;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class SliderExtensionsKt {
    public static final ClampedSeekBarListener asSliderListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        Intrinsics.checkNotNullParameter(onSeekBarChangeListener, "<this>");
        return new ClampedSeekBarListener(onSeekBarChangeListener, 0, 0, 6, null);
    }

    public static final ClampedSeekBarListener asSliderListenerWithMin(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener, int i) {
        Intrinsics.checkNotNullParameter(onSeekBarChangeListener, "<this>");
        // Passes Integer.MIN_VALUE and the given int as the two int arguments of
        // ClampedSeekBarListener.
        return new ClampedSeekBarListener(onSeekBarChangeListener, Integer.MIN_VALUE, i);
    }

    public static final void bindValueListener(HorizontalSliderView horizontalSliderView, int minValue, int maxValue, Function1 delegate) {
        Intrinsics.checkNotNullParameter(horizontalSliderView, "<this>");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // The new listener clamps each value into minValue..maxValue, resets the slider when the
        // value was outside that range, and then calls delegate with the clamped value.
        horizontalSliderView.setOnValueChangeListener(new SliderValueListener(horizontalSliderView, delegate, minValue, maxValue));
    }
}
