/*
 * Pairs an int brightness level with an optional ConvertibleValue colour temperature, compared by
 * value.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class Levels {

    private final int brightnessLevel;
    /**
     * Not checked for null. Both equals and hashCode handle a null value, which hashes as 0.
     */
    private final ConvertibleValue colorTemperature;

    public Levels(int brightnessLevel, ConvertibleValue colorTemperature) {
        this.brightnessLevel = brightnessLevel;
        this.colorTemperature = colorTemperature;
    }

    public final int getBrightnessLevel() {
        return this.brightnessLevel;
    }

    public final ConvertibleValue getColorTemperature() {
        return this.colorTemperature;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Levels)) {
            return false;
        }
        Levels that = (Levels) other;
        // Brightness is compared as a plain int before the colour temperature's own equals runs.
        if (!(this.brightnessLevel == that.brightnessLevel)
                || !Intrinsics.areEqual(this.colorTemperature, that.colorTemperature)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, brightness 50 with no colour temperature hashes to 50 * 31 + 0 = 1550.
        int result = Integer.hashCode(this.brightnessLevel) * 31;
        ConvertibleValue convertibleValue = this.colorTemperature;
        return result + (convertibleValue == null ? 0 : convertibleValue.hashCode());
    }

    public String toString() {
        return "Levels(brightnessLevel=" + this.brightnessLevel + ", colorTemperature=" + this.colorTemperature + ')';
    }
}
