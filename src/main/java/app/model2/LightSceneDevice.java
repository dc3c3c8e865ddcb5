/*
 * Holds one light's scene settings: whether it is selected, its level and allowed level range, and
 * an optional color temperature with its own range. The constructor rejects a null light or level
 * range but accepts null for both color temperature values. Equality and hashing cover those six
 * values only. The flag derived from the temperature range is left out because it follows from
 * that range.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class LightSceneDevice {
    private final Light2 light;
    private final boolean isSelected;
    private final int lightLevel;
    private final IntRange lightLevelRange;
    private final Integer colorTemperatureLevel;
    private final IntRange colorTemperatureRange;
    private final boolean hasColorTemperatureRange;

    public LightSceneDevice(Light2 light, boolean isSelected, int lightLevel, IntRange lightLevelRange, Integer colorTemperatureLevel, IntRange colorTemperatureRange) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(lightLevelRange, "lightLevelRange");
        this.light = light;
        this.isSelected = isSelected;
        this.lightLevel = lightLevel;
        this.lightLevelRange = lightLevelRange;
        this.colorTemperatureLevel = colorTemperatureLevel;
        this.colorTemperatureRange = colorTemperatureRange;
        // Derived from the range being non-null, so equals needs no separate check for it.
        hasColorTemperatureRange = colorTemperatureRange != null;
    }

    public final Integer getColorTemperatureLevel() {
        return colorTemperatureLevel;
    }

    public final IntRange getColorTemperatureRange() {
        return colorTemperatureRange;
    }

    public final Light2 getLight() {
        return light;
    }

    public final int getLightLevel() {
        return lightLevel;
    }

    public final IntRange getLightLevelRange() {
        return lightLevelRange;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightSceneDevice)) {
            return false;
        }
        LightSceneDevice that = (LightSceneDevice) other;
        if (!Intrinsics.areEqual(light, that.light)) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        if (lightLevel != that.lightLevel) {
            return false;
        }
        // Kotlin's IntRange counts any two empty ranges as equal, so 5..1 and 9..2 match here even
        // though their bounds differ.
        if (!Intrinsics.areEqual(lightLevelRange, that.lightLevelRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(colorTemperatureLevel, that.colorTemperatureLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(colorTemperatureRange, that.colorTemperatureRange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with factor 31, and each null color
        // temperature value adds 0. For example, a null level and a null range add nothing beyond
        // the multiplications by 31.
        int lightHashCode = light.hashCode();
        int selectedHashCode = Boolean.hashCode(isSelected);
        int result = ((lightHashCode * 31) + selectedHashCode) * 31;
        int levelHashCode = Integer.hashCode(lightLevel);
        int result2 = ((result + levelHashCode) * 31) + lightLevelRange.hashCode();
        // The outer multiply by 31 makes room for the range that the return line adds.
        result2 = (result2 * 31 + (colorTemperatureLevel == null ? 0 : colorTemperatureLevel.hashCode())) * 31;
        return result2 + (colorTemperatureRange != null ? colorTemperatureRange.hashCode() : 0);
    }

    public String toString() {
        return
                "LightSceneDevice(light=" +
                light +
                ", isSelected=" +
                isSelected +
                ", lightLevel=" +
                lightLevel +
                ", lightLevelRange=" +
                lightLevelRange +
                ", colorTemperatureLevel=" +
                colorTemperatureLevel +
                ", colorTemperatureRange=" +
                colorTemperatureRange +
                ")";
    }
}
