/*
 * Immutable settings for commissioning a light: an out-of-band commissioning choice, an initial
 * configuration choice, and a flag for whether to read color temperature. It provides value
 * equality, hashing and a string form over all three.
 */
package app.core.model;

import com.rensabex.talsania.core.ble.InitialConfiguration;
import com.rensabex.talsania.core.ble.OOBCommissioning;

import kotlin.jvm.internal.Intrinsics;

public final class LightCommissioningOptions {
    private final OOBCommissioning oobCommissioning;
    private final InitialConfiguration initialConfiguration;
    private final boolean shouldReadColorTemperature;

    /**
     * Both choice arguments must be non-null or the constructor throws, which lets hashCode call
     * them without a null check.
     */
    public LightCommissioningOptions(OOBCommissioning oobCommissioning, InitialConfiguration initialConfiguration, boolean shouldReadColorTemperature) {
        Intrinsics.checkNotNullParameter(oobCommissioning, "oobCommissioning");
        Intrinsics.checkNotNullParameter(initialConfiguration, "initialConfiguration");
        this.oobCommissioning = oobCommissioning;
        this.initialConfiguration = initialConfiguration;
        this.shouldReadColorTemperature = shouldReadColorTemperature;
    }

    public final InitialConfiguration getInitialConfiguration() {
        return this.initialConfiguration;
    }

    public final OOBCommissioning getOobCommissioning() {
        return this.oobCommissioning;
    }

    public final boolean getShouldReadColorTemperature() {
        return this.shouldReadColorTemperature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightCommissioningOptions)) {
            return false;
        }
        LightCommissioningOptions lightCommissioningOptions = (LightCommissioningOptions) other;
        // Uses reference comparison, not equals, so two options count as equal only when they hold
        // the very same OOBCommissioning and InitialConfiguration instances.
        if (this.oobCommissioning != lightCommissioningOptions.oobCommissioning) {
            return false;
        }
        if (this.initialConfiguration != lightCommissioningOptions.initialConfiguration) {
            return false;
        }
        return this.shouldReadColorTemperature == lightCommissioningOptions.shouldReadColorTemperature;
    }

    @Override
    public int hashCode() {
        // Combines the three parts with factor 31 in field order; Boolean.hashCode adds 1231 when
        // the flag is true and 1237 when it is false.
        return (((this.oobCommissioning.hashCode() * 31) + this.initialConfiguration.hashCode()) * 31) + Boolean.hashCode(this.shouldReadColorTemperature);
    }

    @Override
    public String toString() {
        OOBCommissioning oobCommissioning = this.oobCommissioning;
        InitialConfiguration initialConfiguration = this.initialConfiguration;
        boolean shouldReadColorTemperature = this.shouldReadColorTemperature;
        return "LightCommissioningOptions(oobCommissioning=" + oobCommissioning + ", initialConfiguration=" + initialConfiguration + ", shouldReadColorTemperature=" + shouldReadColorTemperature + ")";
    }
}
