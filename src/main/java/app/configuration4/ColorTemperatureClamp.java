/*
 * Limits color temperatures to a light's range by working entirely in mireds. Each
 * ConvertibleValue is converted to MIRED, rounded to an int and passed to the shared
 * ClampInterpolator from NoOpProvider. The result comes back as a MIRED value. clampToRange builds
 * its bounds from the stored range, while the Interpolator entry point lets the class be used
 * wherever an interpolator is expected.
 */
package app.configuration4;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import app.configuration2.Interpolator;
import app.model3.ColorTemperatureRange;
import app.model3.ConvertibleValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ColorTemperatureClamp implements Interpolator {

    /**
     * May be null, in which case clampToRange returns null for every input.
     */
    private final ColorTemperatureRange limits;

    public ColorTemperatureClamp(ColorTemperatureRange colorTemperatureRange) {
        this.limits = colorTemperatureRange;
    }

    @Override
    public Object interpolate(Object currentValue, Object currentMin, Object currentMax, Object newMin, Object newMax) {
        return clamp((ConvertibleValue) currentValue, (ConvertibleValue) currentMin, (ConvertibleValue) currentMax, (ConvertibleValue) newMin, (ConvertibleValue) newMax);
    }

    // Clamps the given value to the color temperature limits; null when there are no limits.
    public final ConvertibleValue clampToRange(ConvertibleValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ColorTemperatureRange colorTemperatureRange = this.limits;
        if (colorTemperatureRange == null) {
            return null;
        }
        ColorTemperatureUnit UNIT = ColorTemperatureUnit.MIRED;
        // The range is converted to mireds first, so its bounds share a unit with the values that
        // clamp converts.
        ColorTemperatureRange inUnits = colorTemperatureRange.convert(UNIT);
        ConvertibleValue min = new ConvertibleValue(Double.valueOf(inUnits.getMin()), UNIT);
        ConvertibleValue max = new ConvertibleValue(Double.valueOf(inUnits.getMax()), UNIT);
        // Passes the same bounds as both the source range and the target range.
        return clamp(value, min, max, min, max);
    }

    public ConvertibleValue clamp(ConvertibleValue currentValue, ConvertibleValue currentMin, ConvertibleValue currentMax, ConvertibleValue newMin, ConvertibleValue newMax) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        Intrinsics.checkNotNullParameter(currentMin, "currentMin");
        Intrinsics.checkNotNullParameter(currentMax, "currentMax");
        Intrinsics.checkNotNullParameter(newMin, "newMin");
        Intrinsics.checkNotNullParameter(newMax, "newMax");

        ColorTemperatureUnit unit = ColorTemperatureUnit.MIRED;
        double currentValueDouble = ((Number) currentValue.convertTo(unit)).doubleValue();
        double min = ((Number) currentMin.convertTo(unit)).doubleValue();
        double max = ((Number) currentMax.convertTo(unit)).doubleValue();
        double newMinDouble = ((Number) newMin.convertTo(unit)).doubleValue();
        double newMaxDouble = ((Number) newMax.convertTo(unit)).doubleValue();

        // Bounds are reordered so a range given in either direction works; for example, a Kelvin
        // range of 2700 to 6500 is about 370 down to 154 in mireds (1,000,000 / K).
        double minValue = Math.min(min, max);
        double maxValue = Math.max(min, max);
        double minValue2 = Math.min(newMinDouble, newMaxDouble);
        double maxValue2 = Math.max(newMinDouble, newMaxDouble);

        // Every value is rounded with roundToInt before interpolating, so for example 153.85
        // mireds is handled as 154, and the result is a whole number of mireds.
        return new ConvertibleValue(Double.valueOf(NoOpProvider.getInstance().interpolateLevel(
                MathKt.roundToInt(currentValueDouble),
                MathKt.roundToInt(minValue),
                MathKt.roundToInt(maxValue),
                MathKt.roundToInt(minValue2),
                MathKt.roundToInt(maxValue2)
        )), unit);
    }
}
