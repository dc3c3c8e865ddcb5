/*
 * Immutable configuration record holding an optional name, description and timestamp, a required
 * list of configuration values and a default flag. Only the value list is null-checked. So equals
 * compares the other fields null-safely, and hashCode maps each null to 0.
 */
package app.model2;

import java.time.ZonedDateTime;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Configuration2 {
    private final List configurationValues;

    private final String description;

    private final boolean isDefault;

    private final String name;
    private final ZonedDateTime timestamp;

    /**
     * Name, description and timestamp may be null; a null value list fails at once.
     */
    public Configuration2(String name, String description2, ZonedDateTime timestamp2, List configurationValues2, boolean isDefault) {
        Intrinsics.checkNotNullParameter(configurationValues2, "configurationValues");
        this.name = name;
        this.description = description2;
        this.timestamp = timestamp2;
        this.configurationValues = configurationValues2;
        this.isDefault = isDefault;
    }

    public final List getConfigurationValues() {
        return this.configurationValues;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final ZonedDateTime getTimestamp() {
        return this.timestamp;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Configuration2)) {
            return false;
        }
        Configuration2 configuration2 = (Configuration2) other;
        // Checks name, description, timestamp, value list and then the flag, returning false at
        // the first mismatch.
        return !Intrinsics.areEqual(this.name, configuration2.name) ? false : Intrinsics.areEqual(this.description, configuration2.description) ? Intrinsics.areEqual(this.timestamp, configuration2.timestamp) ? Intrinsics.areEqual(this.configurationValues, configuration2.configurationValues) ? this.isDefault == configuration2.isDefault : false : false : false;
    }

    @Override
    public int hashCode() {
        // Example: with name, description and timestamp null and an empty value list (hash 1),
        // this expression gives 31. Adding Boolean.hashCode(false), which is 1237, returns 1268;
        // with isDefault true the result is 31 + 1231 = 1262.
        int hashCode = (((((((this.name == null ? 0 : this.name.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31) + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 31) + this.configurationValues.hashCode()) * 31;
        boolean z = this.isDefault;
        return hashCode + Boolean.hashCode(z);
    }

    @Override
    public String toString() {
        String str = this.name;
        String str2 = this.description;
        ZonedDateTime zonedDateTime = this.timestamp;
        List list = this.configurationValues;
        boolean z = this.isDefault;
        // The printed label is Configuration, not the class name.
        return "Configuration(name=" + str + ", description=" + str2 + ", timestamp=" + zonedDateTime + ", configurationValues=" + list + ", isDefault=" + z + ")";
    }
}
