/*
 * Reads numbers from WorkManager Data, treating a missing key or a negative stored value as
 * absent.
 */
package app.extensions2;

import androidx.work.Data;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkDataKt {
    public static final Integer getIntOrNull(Data data, String key) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // -1 is the default for a missing key, so absence and any negative stored value both give
        // null, while a stored 7 gives 7.
        Integer value = data.getInt(key, -1);
        if (value.intValue() >= 0) {
            return value;
        }
        return null;
    }

    public static double getDoubleOrNull$default(Data data, String str, double defaultValue, int mask, Object obj) {
        // Mask bit value 2 replaces defaultValue with 0.0.
        if ((mask & 2) != 0) {
            defaultValue = 0.0d;
        }
        return getDoubleOrNull(data, str, defaultValue);
    }

    public static final double getDoubleOrNull(Data data, String key, double defaultValue) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Double value = data.getDouble(key, -1.0d);
        // The negated test also rejects NaN; for example, a stored -2.5 or NaN with default 1.0
        // returns 1.0.
        if (!(value.doubleValue() >= 0.0d)) {
            value = null;
        }
        return value != null ? value.doubleValue() : defaultValue;
    }
}
