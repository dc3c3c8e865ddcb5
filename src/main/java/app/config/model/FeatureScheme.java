/*
 * Describes one feature scheme: a required device alias, an optional title, description and id, an
 * integer order and a required list of ConfigurationItem properties. It has the same layout as
 * Scheme except that there is no category reference. Only the alias and the properties have
 * getters, so title, description, id and order can be read only through equals, hashCode and
 * toString.
 */
package app.config.model;

import java.util.List;

import app.model3.DeviceAlias;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureScheme {
    private final String description;
    private final String id;
    private final int order;
    private final List properties;
    private final DeviceAlias reference;
    private final String title;

    /**
     * Arguments come in as alias, title, description, id, order, properties. Only the alias and
     * the list are checked for null, and title, description and id may each be null.
     */
    public FeatureScheme(DeviceAlias reference, String str, String str2, String id, int i, List properties) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.reference = reference;
        this.title = str;
        this.description = str2;
        this.id = id;
        this.order = i;
        this.properties = properties;
    }

    public final List<ConfigurationItem> getProperties() {
        return this.properties;
    }

    public final DeviceAlias getReference() {
        return this.reference;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureScheme)) {
            return false;
        }
        FeatureScheme featureScheme = (FeatureScheme) other;
        if (!Intrinsics.areEqual(this.reference, featureScheme.reference)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, featureScheme.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, featureScheme.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, featureScheme.id)) {
            return false;
        }
        if (this.order != featureScheme.order) {
            return false;
        }
        // The properties are compared last, element by element through the list's own equals,
        // after the cheaper field checks have passed.
        return Intrinsics.areEqual(this.properties, featureScheme.properties);
    }

    /**
     * Uses the usual multiply-by-31 chain in constructor order, with 0 for each null string. Two
     * schemes with null title, description and id and the same alias, order and list therefore
     * hash the same.
     */
    public int hashCode() {
        int iHashCode = this.reference.hashCode() * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.description;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.id;
        return ((((iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31) + Integer.hashCode(this.order)) * 31) + this.properties.hashCode();
    }

    public String toString() {
        return "FeatureScheme(reference=" + this.reference + ", title=" + this.title + ", description=" + this.description + ", id=" + this.id + ", order=" + this.order + ", properties=" + this.properties + ")";
    }
}
