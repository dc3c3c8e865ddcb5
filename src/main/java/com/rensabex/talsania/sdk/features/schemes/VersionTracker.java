/*
 * Tracks, across observed versions, the lowest one at or above an aimed version and the highest
 * one at or below it; a version equal to the aimed one updates both.
 */
package com.rensabex.talsania.sdk.features.schemes;

import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

final class VersionTracker {

    private final Version aimedVersion;

    private Version highestMatching;

    private Version lowestMatching;

    public VersionTracker(Version aimedVersion) {
        Intrinsics.checkNotNullParameter(aimedVersion, "aimedVersion");
        this.aimedVersion = aimedVersion;
    }

    public final Version getLowestMatching() {
        return this.lowestMatching;
    }

    public final void observe(Version version) {
        Intrinsics.checkNotNullParameter(version, "version");
        if (version.isGreaterThanOrEqualTo(this.aimedVersion)) {
            Version version2 = this.lowestMatching;
            // Replaces when nothing is stored yet or the stored version is not below the new one,
            // so equal versions replace too: with aim 2.0, observing 3.1 and then 2.5 leaves 2.5.
            if (!(version2 != null && version2.isLessThan(version))) {
                this.lowestMatching = version;
            }
        }
        if (version.isLessThanOrEqualTo(this.aimedVersion)) {
            Version version3 = this.highestMatching;
            // Mirrors the rule above: with aim 2.0, observing 1.2 and then 1.8 keeps 1.8, and a
            // later 1.5 is ignored.
            if (!(version3 != null && version3.isGreaterThan(version))) {
                this.highestMatching = version;
            }
        }
    }
}
