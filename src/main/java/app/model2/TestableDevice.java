/*
 * Pairs a light with its selection and test-mode flags as a value object; isNotContributorOnly
 * reads the light's sync state on each call rather than storing it.
 */
package app.model2;

import com.rensabex.talsania.ui.models.DeviceSyncState;

import kotlin.jvm.internal.Intrinsics;

public final class TestableDevice {
    private final boolean isInTestMode;
    private final boolean isSelected;
    private final Light2 light;

    public TestableDevice(Light2 light, boolean isSelected, boolean isInTestMode) {
        Intrinsics.checkNotNullParameter(light, "light");
        this.light = light;
        this.isSelected = isSelected;
        this.isInTestMode = isInTestMode;
    }

    public final Light2 getLight() {
        return this.light;
    }

    public final boolean isInTestMode() {
        return this.isInTestMode;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final boolean isNotContributorOnly() {
        // True for every sync state except CONTRIBUTOR_ONLY, including a null state.
        return this.light.getSyncState() != DeviceSyncState.CONTRIBUTOR_ONLY;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestableDevice)) {
            return false;
        }
        TestableDevice testableDevice = (TestableDevice) obj;
        // The light is compared by its own equals, and both flags must match exactly, so the same
        // light selected and unselected are unequal.
        return Intrinsics.areEqual(this.light, testableDevice.light) && this.isSelected == testableDevice.isSelected && this.isInTestMode == testableDevice.isInTestMode;
    }

    @Override
    public int hashCode() {
        // Mixes the light and both flags in the order equals checks them, keeping the hashes of
        // equal devices equal.
        return (((this.light.hashCode() * 31) + Boolean.hashCode(this.isSelected)) * 31) + Boolean.hashCode(this.isInTestMode);
    }

    @Override
    public String toString() {
        return "TestableDevice(light=" + this.light + ", isSelected=" + this.isSelected + ", isInTestMode=" + this.isInTestMode + ')';
    }
}
