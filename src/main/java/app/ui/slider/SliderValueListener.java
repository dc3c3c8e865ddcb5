package app.ui.slider;

import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView;

import app.util4.Unit2;
import dj.j_2;
import yi.k_2;

/**
 * Clamps slider values to the given range, resets the slider when it was outside of it
 * and passes the clamped value to the delegate.
 *
 * @param slider slider to listen.
 * @param delegate delegate which receives the clamped value.
 */
public final class SliderValueListener implements xi.l_2 {
    private final HorizontalSliderView slider;
    private final xi.l_2 delegate;
    private int minValue;
    private int maxValue;

    public SliderValueListener(HorizontalSliderView slider, xi.l_2 delegate, int minValue, int maxValue) {
        k_2.g(slider, "slider");
        k_2.g(delegate, "delegate");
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
        int coerceIn = j_2.l(value, this.minValue, this.maxValue);
        if (coerceIn != value) {
            this.slider.setValue(coerceIn);
        }
        this.delegate.j(Integer.valueOf(coerceIn));
    }

    @Override
    public Object j(Object value) {
        // Expects a Number argument; any other type throws ClassCastException.
        onValueChanged(((Number) value).intValue());
        return Unit2.INSTANCE;
    }
}
