/*
 * Value holder for the selectable lights shown as added plus a flag telling whether torchable
 * devices are nearby, compared by value.
 */
package app.devicelist.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddedState {
    private final boolean hasTorchableDevicesNearby;
    private final List lights;

    public AddedState(List list, boolean hasTorchableDevicesNearby) {
        Intrinsics.checkNotNullParameter(list, "lights");
        this.lights = list;
        this.hasTorchableDevicesNearby = hasTorchableDevicesNearby;
    }

    public final boolean getHasTorchableDevicesNearby() {
        return this.hasTorchableDevicesNearby;
    }

    /**
     * The list is stored untyped and returned as given, so the element type is assumed rather than
     * checked.
     */
    public final List<app.model2.Selectable<app.model2.ConfigurationItem<?>>> getLights() {
        return this.lights;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedState)) {
            return false;
        }
        AddedState addedState = (AddedState) obj;
        if (!Intrinsics.areEqual(this.lights, addedState.lights) || this.hasTorchableDevicesNearby != addedState.hasTorchableDevicesNearby) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier combination: an empty lights list (List hash 1) with the flag true gives
        // 1*31 + 1231 = 1262.
        return (this.lights.hashCode() * 31) + Boolean.hashCode(this.hasTorchableDevicesNearby);
    }

    @Override
    public String toString() {
        return "AddedState(lights=" + this.lights + ", hasTorchableDevicesNearby=" + this.hasTorchableDevicesNearby + ')';
    }
}
