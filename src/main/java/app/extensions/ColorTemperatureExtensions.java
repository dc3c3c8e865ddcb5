/*
 * Converts a colour temperature range into an inclusive integer range in kelvin.
 */
package app.extensions;

import app.model3.ColorTemperatureRange;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;

public abstract class ColorTemperatureExtensions {
    public static final IntRange toKelvinRange(ColorTemperatureRange range) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        ColorTemperatureRange kelvinRange = range.convert(ColorTemperatureUnit.KELVIN);
        // Each bound rounds to the nearest integer, halves up: 2700.4 becomes 2700 and 6499.5
        // becomes 6500. A NaN bound throws.
        return new IntRange(MathKt.roundToInt(kelvinRange.getMin()), MathKt.roundToInt(kelvinRange.getMax()));
    }
}
