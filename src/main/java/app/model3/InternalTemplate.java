/*
 * Holds a template's numeric id, name, optional description, timestamp and list of Setting
 * properties, compared by value over every field. Nothing is copied, so the Date and the list the
 * caller passes stay shared with this object.
 */
package app.model3;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InternalTemplate {

    private final String description;
    private final long id;
    private final String name;
    /**
     * Kept as a raw list. getProperties hands it out typed as Setting elements without checking
     * them.
     */
    private final List properties;
    /**
     * Date is mutable, so changing the shared instance later changes this object's equality and
     * hash.
     */
    private final Date timestamp;

    public InternalTemplate(long id, String name, String description, Date timestamp, List properties) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.id = id;
        this.name = name;
        this.description = description;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Setting> getProperties() {
        return this.properties;
    }

    public final Date getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InternalTemplate)) {
            return false;
        }
        InternalTemplate that = (InternalTemplate) other;
        // The id check runs first as a plain long comparison, so templates with different ids fail
        // before any string or list is compared.
        if (!(this.id == that.id)
                || !Intrinsics.areEqual(this.name, that.name)
                || !Intrinsics.areEqual(this.description, that.description)
                || !Intrinsics.areEqual(this.timestamp, that.timestamp)
                || !Intrinsics.areEqual(this.properties, that.properties)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String description = this.description;
        // Each field is folded in with a factor of 31 in the constructor's argument order. A null
        // description adds 0.
        return ((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + (description == null ? 0 : description.hashCode())) * 31) + this.timestamp.hashCode()) * 31 + this.properties.hashCode();
    }

    public String toString() {
        return "InternalTemplate(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", timestamp=" + this.timestamp + ", properties=" + this.properties + ')';
    }
}
