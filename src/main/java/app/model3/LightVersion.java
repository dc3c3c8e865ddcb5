/*
 * Pairs a light's firmware Version with its iaReady Version, both required, and compares the pair
 * by value through Version's own equality.
 */
package app.model3;

import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

public final class LightVersion {

    private final Version firmwareVersion;
    private final Version iaReadyVersion;

    public LightVersion(Version firmwareVersion, Version iaReadyVersion) {
        // A null in either argument fails here, so the getters never return null.
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        Intrinsics.checkNotNullParameter(iaReadyVersion, "iaReadyVersion");
        this.firmwareVersion = firmwareVersion;
        this.iaReadyVersion = iaReadyVersion;
    }

    public final Version getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final Version getIaReadyVersion() {
        return this.iaReadyVersion;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightVersion)) {
            return false;
        }
        LightVersion that = (LightVersion) other;
        if (!Intrinsics.areEqual(this.firmwareVersion, that.firmwareVersion)
                || !Intrinsics.areEqual(this.iaReadyVersion, that.iaReadyVersion)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The firmware version carries more weight in the hash, so swapping the two versions
        // usually gives a different hash.
        return (this.firmwareVersion.hashCode() * 31) + this.iaReadyVersion.hashCode();
    }

    public String toString() {
        return "LightVersion(firmwareVersion=" + this.firmwareVersion + ", iaReadyVersion=" + this.iaReadyVersion + ')';
    }
}
