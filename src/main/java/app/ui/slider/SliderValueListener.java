package app.ui.slider;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;

import app.util4.Unit2;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Clamps slider values to the given range, resets the slider when it was outside of it
 * and passes the clamped value to the delegate.
 *
 * @param slider slider to listen.
 * @param delegate delegate which receives the clamped value.
 */
public final class SliderValueListener implements Function1 {
    private final HorizontalSliderView slider;
    private final Function1 delegate;
    private int minValue;
    private int maxValue;

    public SliderValueListener(HorizontalSliderView slider, Function1 delegate, int minValue, int maxValue) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.slider = slider;
        this.delegate = delegate;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Per the class contract, with range 0..10 a value of 12 becomes 10. The slider is only moved
     * back when the value changed, and the delegate always receives the bounded value, never the
     * raw one.
     */
    public void onValueChanged(int value) {
        int coerceIn = RangesKt.coerceIn(value, this.minValue, this.maxValue);
        if (coerceIn != value) {
            this.slider.setValue(coerceIn);
        }
        this.delegate.invoke(Integer.valueOf(coerceIn));
    }

    @Override
    public Object j(Object value) {
        // Expects a Number argument; any other type throws ClassCastException.
        onValueChanged(((Number) value).intValue());
        return Unit2.INSTANCE;
    }
}
