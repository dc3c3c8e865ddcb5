/*
 * Immutable value holder for a schema document with four optional strings and one required
 * properties object. Moshi builds it through the @Json names on the constructor, so the JSON key
 * "$id" fills schemaId. The matching adapter in this package calls the constructor only once it
 * has a non-null properties value. equals, hashCode and toString all cover the same five fields in
 * the same order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CentralSchema {
    private final String title;
    private final String description;
    private final String schemaId;
    private final String type;
    private final CentralSchemaProperties properties;

    /**
     * A null properties throws NullPointerException through the Kotlin check, while the four
     * strings are stored as given, null included.
     */
    public CentralSchema(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "$id") String schemaId, @Json(name = "type") String type, @Json(name = "properties") CentralSchemaProperties properties) {
        Intrinsics.checkNotNullParameter((Object) properties, "properties");
        this.title = title;
        this.description = description;
        this.schemaId = schemaId;
        this.type = type;
        this.properties = properties;
    }

    public final String getDescription() {
        return this.description;
    }

    public final CentralSchemaProperties getProperties() {
        return this.properties;
    }

    public final String getSchemaId() {
        return this.schemaId;
    }

    /**
     * Builds a new instance instead of changing this one, so callers must pass every field,
     * including those that stay the same.
     */
    public final CentralSchema copy(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "$id") String schemaId, @Json(name = "type") String type, @Json(name = "properties") CentralSchemaProperties properties) {
        Intrinsics.checkNotNullParameter((Object) properties, "properties");
        return new CentralSchema(title, description, schemaId, type, properties);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CentralSchema)) {
            return false;
        }
        CentralSchema centralSchema = (CentralSchema) obj;
        // Intrinsics.areEqual treats two nulls as equal, so instances with the same missing
        // strings still match.
        if (!Intrinsics.areEqual((Object) this.title, (Object) centralSchema.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.description, (Object) centralSchema.description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.schemaId, (Object) centralSchema.schemaId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.type, (Object) centralSchema.type)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.properties, (Object) centralSchema.properties);
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.schemaId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.type;
        if (str4 != null) {
            i = str4.hashCode();
        }
        // A null string adds 0; for title "a" (hash 97), the other strings null and properties
        // hash P, the result is 97 * 31^4 + P = 89581537 + P. properties is used without a null
        // check because the constructor rejects null.
        return ((hashCode3 + i) * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // The schemaId value is printed under the label "schema", not "$id" or "schemaId".
        return "CentralSchema(title=" + this.title + ", description=" + this.description + ", schema=" + this.schemaId + ", type=" + this.type + ", properties=" + this.properties + ')';
    }
}
