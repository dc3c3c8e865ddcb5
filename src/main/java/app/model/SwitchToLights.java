package app.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchToLights {
    private final List lights;
    private final SwitchWithType switchDevice;

    public SwitchToLights(SwitchWithType _switch, List lights) {
        Intrinsics.checkNotNullParameter(_switch, "_switch");
        Intrinsics.checkNotNullParameter(lights, "lights");
        this.switchDevice = _switch;
        this.lights = lights;
    }

    public final List getLights() {
        return this.lights;
    }

    public final SwitchWithType getSwitchDevice() {
        return this.switchDevice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchToLights)) {
            return false;
        }
        SwitchToLights switchToLights = (SwitchToLights) obj;
        if (!Intrinsics.areEqual(this.switchDevice, switchToLights.switchDevice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lights, switchToLights.lights)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields go through Intrinsics.checkNotNullParameter at construction, so they are hashed here without
        // null checks. The list hashes by its content, so mutating it after the object is used as
        // a map key loses the entry.
        return (this.switchDevice.hashCode() * 31) + this.lights.hashCode();
    }

    @Override
    public String toString() {
        SwitchWithType switchWithType = this.switchDevice;
        // The label reads _switch, which is the constructor parameter name, not the field name
        // switchDevice.
        return "SwitchToLights(_switch=" + switchWithType + ", lights=" + this.lights + ")";
    }
}
