/*
 * Immutable value pairing a Scheme with a list of Setting entries. Equality, hashing and the
 * string form all use both fields, so two configurations with equal schemes and equal lists are
 * interchangeable as map keys or in comparisons.
 */
package app.cloud;

import app.config.model.Scheme;
import app.model3.Setting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BackupConfiguration {

    private final Scheme scheme;
    /**
     * Stored as a raw List and handed out as List<Setting> by both getters. Element types are
     * never checked here, and the constructor rejects only null arguments.
     */
    private final List properties;

    public BackupConfiguration(Scheme scheme, List properties) {
        Intrinsics.checkNotNullParameter((Object) scheme, "scheme");
        Intrinsics.checkNotNullParameter((Object) properties, "properties");
        this.scheme = scheme;
        this.properties = properties;
    }

    public final Scheme getScheme() {
        return this.scheme;
    }

    public final List<Setting> getProperties() {
        return this.properties;
    }

    /**
     * Returns the very same list as getProperties.
     */
    public final List<Setting> getPropertyItems() {
        return this.properties;
    }


    @Override
    public boolean equals(Object object ) {
        if (this == object) return true;
        if (!(object instanceof BackupConfiguration)) return false;
        BackupConfiguration backupConfiguration = (BackupConfiguration) object;
        if (!Intrinsics.areEqual((Object) this.scheme, (Object) backupConfiguration.scheme)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.properties, (Object) backupConfiguration.properties)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int n = this.scheme.hashCode();
        // Combines the two field hashes as 31 * scheme + properties. For example, scheme hash 2
        // and properties hash 5 give 67.
        return n * 31 + this.properties.hashCode();
    }


    @Override
    public String toString() {
        return "BackupConfiguration(scheme=" + this.scheme + ", properties=" + this.properties + ")";
    }

}
