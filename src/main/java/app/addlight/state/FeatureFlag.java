/*
 * Immutable pair of a Feature and whether it is on. Two flags are equal only when both the feature
 * and the enabled value match. hashCode mixes the same two fields, so it agrees with equals.
 */
package app.addlight.state;

import com.rensabex.talsania.data.models.Feature;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlag {
    private final Feature feature;
    private final boolean enabled;

    public FeatureFlag(Feature feature, boolean enabled) {
        // A null feature is rejected here with Kotlin's null-parameter exception, which lets
        // hashCode call feature.hashCode() without its own null check.
        Intrinsics.checkNotNullParameter(feature, "feature");
        this.feature = feature;
        this.enabled = enabled;
    }
    public Feature getFeature() {
        return this.feature;
    }
    public boolean getEnabled() {
        return this.enabled;
    }
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeatureFlag)) return false;
        FeatureFlag otherFlag = (FeatureFlag)other;
        if (!Intrinsics.areEqual(this.feature, otherFlag.feature)) return false;
        return this.enabled == otherFlag.enabled;
    }
    public int hashCode() {
        // With a feature hash of 10 and enabled true, the result is 10 * 31 + 1231 = 1541, because
        // Boolean.hashCode(true) is 1231.
        return this.feature.hashCode() * 31 + Boolean.hashCode(this.enabled);
    }
    public String toString() {
        Feature feature = this.feature;
        boolean enabled = this.enabled;
        return "FeatureFlag(feature=" + feature + ", enabled=" + enabled + ")";
    }
}
