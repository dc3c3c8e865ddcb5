/*
 * Pairs one Switch2 with a list of lights, both required, as a value compared and hashed on both
 * fields.
 */
package app.model3;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchPairings {
    private final Switch2 switchDevice;
    private final List lights;

    public SwitchPairings(Switch2 switchDevice, List lights) {
        // The null check names this argument "switch", not switchDevice.
        Intrinsics.checkNotNullParameter(switchDevice, "switch");
        Intrinsics.checkNotNullParameter(lights, "lights");
        this.switchDevice = switchDevice;
        this.lights = lights;
    }

    public final List getLights() {
        return this.lights;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchPairings)) {
            return false;
        }
        SwitchPairings switchPairings = (SwitchPairings) obj;
        if (!Intrinsics.areEqual(this.switchDevice, switchPairings.switchDevice)) {
            return false;
        }
        // With standard List implementations this compares element by element, so the same lights
        // in another order are not equal.
        if (!Intrinsics.areEqual(this.lights, switchPairings.lights)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, a switch hashing to 1 and an empty list (hash 1) give 1*31+1 = 32.
        return (this.switchDevice.hashCode() * 31) + this.lights.hashCode();
    }

    public String toString() {
        Switch2 switchDevice = this.switchDevice;
        List lights = this.lights;
        return "SwitchPairings(switch=" + switchDevice + ", lights=" + lights + ")";
    }
}
