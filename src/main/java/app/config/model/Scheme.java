/*
 * Describes one scheme: a required device alias, an optional title, description and id, an integer
 * order, an optional category name reference and a required list of ConfigurationItem properties.
 * Every field has a getter. DeviceTypeSchemes2 groups these schemes under one alias. Equality,
 * hashing and toString walk the seven fields in constructor order.
 */
package app.config.model;

import java.util.List;

import app.model3.DeviceAlias;

import kotlin.jvm.internal.Intrinsics;

public final class Scheme {
    private final String categoryNameRef;
    private final String description;
    private final String id;
    private final int order;
    private final List properties;
    private final DeviceAlias reference;
    private final String title;

    /**
     * The category reference arrives sixth, between order and properties, not beside the other
     * strings. Only the alias and the list are null-checked, so title, description, id and
     * categoryNameRef may be null.
     */
    public Scheme(DeviceAlias reference, String str, String str2, String id, int i, String str3, List properties) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.reference = reference;
        this.title = str;
        this.description = str2;
        this.id = id;
        this.order = i;
        this.categoryNameRef = str3;
        this.properties = properties;
    }

    public final String getCategoryNameRef() {
        return this.categoryNameRef;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * The order is returned as stored. Nothing here sorts schemes or checks that order values are
     * unique.
     */
    public final int getOrder() {
        return this.order;
    }

    public final List<ConfigurationItem> getProperties() {
        return this.properties;
    }

    public final DeviceAlias getReference() {
        return this.reference;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scheme)) {
            return false;
        }
        Scheme scheme = (Scheme) obj;
        if (!Intrinsics.areEqual(this.reference, scheme.reference)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, scheme.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, scheme.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, scheme.id)) {
            return false;
        }
        if (this.order != scheme.order) {
            return false;
        }
        // The category reference is compared after order and before properties, and two null
        // references count as equal.
        if (!Intrinsics.areEqual(this.categoryNameRef, scheme.categoryNameRef)) {
            return false;
        }
        return Intrinsics.areEqual(this.properties, scheme.properties);
    }

    /**
     * Uses a multiply-by-31 chain over all seven fields, where each of the four nullable strings
     * adds 0 when null. The alias and the list are hashed directly because the constructor forbids
     * null for both.
     */
    public int hashCode() {
        int iHashCode = this.reference.hashCode() * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.description;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.id;
        int iHashCode4 = ((((iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31) + Integer.hashCode(this.order)) * 31);
        String str4 = this.categoryNameRef;
        return ((iHashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.properties.hashCode();
    }

    public String toString() {
        // The output includes the full properties list, so its length grows with the number of
        // items.
        return "Scheme(reference=" + this.reference + ", title=" + this.title + ", description=" + this.description + ", id=" + this.id + ", order=" + this.order + ", categoryNameRef=" + this.categoryNameRef + ", properties=" + this.properties + ")";
    }
}
