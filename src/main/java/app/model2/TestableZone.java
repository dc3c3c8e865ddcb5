/*
 * Bundles a zone summary with a test-mode flag and the zone's option list, as an immutable value
 * compared on all three parts.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TestableZone {
    private final boolean isInTestMode;
    private final List options;
    private final ZoneSummary zone;

    public TestableZone(ZoneSummary zone, boolean isInTestMode, List options) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(options, "options");
        this.zone = zone;
        this.isInTestMode = isInTestMode;
        // The options list is kept as given, without copying.
        this.options = options;
    }

    /**
     * Typed view of the raw options list; the cast is unchecked, so a list holding other objects
     * fails only when its elements are read as ZoneOption.
     */
    public final List<com.rensabex.talsania.ui.group.details.options.zone.ZoneOption> getOptions() {
        return this.options;
    }

    public final ZoneSummary getZone() {
        return this.zone;
    }

    /** The zone's summary, as the group details screen reads it. */
    public final ZoneSummary getSummary() {
        // Same field as getZone, so both accessors always return the identical object.
        return this.zone;
    }

    public final boolean isInTestMode() {
        return this.isInTestMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestableZone)) {
            return false;
        }
        TestableZone testableZone = (TestableZone) obj;
        // Options compare by List equality, so order matters; two zones differing only in test
        // mode are unequal.
        return Intrinsics.areEqual(this.zone, testableZone.zone) && this.isInTestMode == testableZone.isInTestMode && Intrinsics.areEqual(this.options, testableZone.options);
    }

    @Override
    public int hashCode() {
        // Hashes the three fields equals compares, in the same order.
        return (((this.zone.hashCode() * 31) + Boolean.hashCode(this.isInTestMode)) * 31) + this.options.hashCode();
    }

    @Override
    public String toString() {
        return "TestableZone(zone=" + this.zone + ", isInTestMode=" + this.isInTestMode + ", options=" + this.options + ')';
    }
}
