/*
 * Immutable value object holding nine boolean feature flags for a device. Only the torch flag has
 * a getter, while equality, hashing and the string form all use every flag. Two instances are
 * equal exactly when all nine flags match, and the hash folds the flags in declaration order, so
 * equal objects hash alike.
 */
package app.core.model;

public final class Capabilities {
    private final boolean hasOccupancySensor;
    private final boolean hasLightSensor;
    private final boolean hasDirectEnergyMeasurement;
    private final boolean hasBallastBasedEnergyMeasurement;
    private final boolean hasTemperatureSensor;
    private final boolean hasHumiditySensor;
    private final boolean hasPeopleSensor;
    private final boolean hasNoiseSensor;
    private final boolean isTorcheable;

    /**
     * All nine arguments share one type and are positional, so callers must pass them in field
     * order; swapping two still builds a valid object, just a different one, with no error raised.
     */
    public Capabilities(boolean hasOccupancySensor, boolean hasLightSensor, boolean hasDirectEnergyMeasurement, boolean hasBallastBasedEnergyMeasurement, boolean hasTemperatureSensor, boolean hasHumiditySensor, boolean hasPeopleSensor, boolean hasNoiseSensor, boolean isTorcheable) {
        this.hasOccupancySensor = hasOccupancySensor;
        this.hasLightSensor = hasLightSensor;
        this.hasDirectEnergyMeasurement = hasDirectEnergyMeasurement;
        this.hasBallastBasedEnergyMeasurement = hasBallastBasedEnergyMeasurement;
        this.hasTemperatureSensor = hasTemperatureSensor;
        this.hasHumiditySensor = hasHumiditySensor;
        this.hasPeopleSensor = hasPeopleSensor;
        this.hasNoiseSensor = hasNoiseSensor;
        this.isTorcheable = isTorcheable;
    }

    public final boolean getIsTorcheable() {
        return this.isTorcheable;
    }

    @Override
    public boolean equals(Object other) {
        // A quick exit when both references are the same object; the instanceof check below also
        // rejects null, because null is never an instance.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Capabilities)) {
            return false;
        }
        Capabilities capabilities = (Capabilities) other;
        // Flags are compared one by one and the first difference returns false, so the order of
        // checks affects only speed, not the result.
        if (this.hasOccupancySensor != capabilities.hasOccupancySensor) {
            return false;
        }
        if (this.hasLightSensor != capabilities.hasLightSensor) {
            return false;
        }
        if (this.hasDirectEnergyMeasurement != capabilities.hasDirectEnergyMeasurement) {
            return false;
        }
        if (this.hasBallastBasedEnergyMeasurement != capabilities.hasBallastBasedEnergyMeasurement) {
            return false;
        }
        if (this.hasTemperatureSensor != capabilities.hasTemperatureSensor) {
            return false;
        }
        if (this.hasHumiditySensor != capabilities.hasHumiditySensor) {
            return false;
        }
        if (this.hasPeopleSensor != capabilities.hasPeopleSensor) {
            return false;
        }
        if (this.hasNoiseSensor != capabilities.hasNoiseSensor) {
            return false;
        }
        return this.isTorcheable == capabilities.isTorcheable;
    }

    @Override
    public int hashCode() {
        // Folds the nine flags with the multiply-by-31 scheme, so order matters. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so true then false yields 1231*31+1237 = 39398
        // before the next flag is mixed in. Int overflow simply wraps.
        return (((((((((((((((Boolean.hashCode(this.hasOccupancySensor) * 31) + Boolean.hashCode(this.hasLightSensor)) * 31) + Boolean.hashCode(this.hasDirectEnergyMeasurement)) * 31) + Boolean.hashCode(this.hasBallastBasedEnergyMeasurement)) * 31) + Boolean.hashCode(this.hasTemperatureSensor)) * 31) + Boolean.hashCode(this.hasHumiditySensor)) * 31) + Boolean.hashCode(this.hasPeopleSensor)) * 31) + Boolean.hashCode(this.hasNoiseSensor)) * 31) + Boolean.hashCode(this.isTorcheable);
    }

    @Override
    public String toString() {
        // Lists the flags in field order, so a reader can tell which positional value is which.
        return "Capabilities(hasOccupancySensor=" + this.hasOccupancySensor + ", hasLightSensor=" + this.hasLightSensor + ", hasDirectEnergyMeasurement=" + this.hasDirectEnergyMeasurement + ", hasBallastBasedEnergyMeasurement=" + this.hasBallastBasedEnergyMeasurement + ", hasTemperatureSensor=" + this.hasTemperatureSensor + ", hasHumiditySensor=" + this.hasHumiditySensor + ", hasPeopleSensor=" + this.hasPeopleSensor + ", hasNoiseSensor=" + this.hasNoiseSensor + ", isTorcheable=" + this.isTorcheable + ")";
    }
}
