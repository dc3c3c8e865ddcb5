/*
 * Immutable value holding a title, a description and a map of string keys to string values, read
 * from and written to JSON under the names "title", "description" and "mappings". The constructor
 * and copy both reject null for each of the three, so every instance has all fields set. Because
 * copy has no defaults, it needs all three values passed. equals, hashCode and toString each use
 * all three fields.
 */
package com.rensabex.talsania.sdk.mappings.iaready;

import java.util.Map;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set, Moshi reads and writes this type through
 * IaReadyMappingsJsonJsonAdapter rather than by reflection.
 */
@JsonClass(generateAdapter = true)
public final class IaReadyMappingsJson {
    private final String description;
    private final Map<String, String> mappings;
    private final String title;

    /**
     * The map reference is stored as passed, so later changes the caller makes to that map show
     * through getMappings and change hashCode.
     */
    public IaReadyMappingsJson(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "mappings") Map<String, String> mappings) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(mappings, "mappings");
        this.title = title;
        this.description = description;
        this.mappings = mappings;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Map<String, String> getMappings() {
        return this.mappings;
    }

    public final String getTitle() {
        return this.title;
    }

    public final IaReadyMappingsJson copy(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "mappings") Map<String, String> mappings) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(mappings, "mappings");
        return new IaReadyMappingsJson(title, description, mappings);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IaReadyMappingsJson)) {
            return false;
        }
        IaReadyMappingsJson iaReadyMappingsJson = (IaReadyMappingsJson) obj;
        if (!Intrinsics.areEqual(this.title, iaReadyMappingsJson.title) || !Intrinsics.areEqual(this.description, iaReadyMappingsJson.description) || !Intrinsics.areEqual(this.mappings, iaReadyMappingsJson.mappings)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in order as (title*31 + description)*31 + mappings, using each
        // stored value's own hash.
        return (((this.title.hashCode() * 31) + this.description.hashCode()) * 31) + this.mappings.hashCode();
    }

    public String toString() {
        return "IaReadyMappingsJson(title=" + this.title + ", description=" + this.description + ", mappings=" + this.mappings + ")";
    }
}
