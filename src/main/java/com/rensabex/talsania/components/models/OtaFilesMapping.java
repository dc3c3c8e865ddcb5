/*
 * Immutable value with a title, a description and a string-to-string map, read from the JSON keys
 * "title", "description" and "mappings". equals, hashCode and toString all cover the three fields,
 * so two instances with equal text and equal map contents compare equal.
 */
package com.rensabex.talsania.components.models;

import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class OtaFilesMapping {
    private final String title;
    private final String description;
    /**
     * Kept as the reference passed to the constructor; it is not copied.
     */
    private final Map<String, String> mappings;

    public OtaFilesMapping(@Json(name = "title") String title,
            @Json(name = "description") String description,
            @Json(name = "mappings") Map<String, String> mappings) {
        this.title = title;
        this.description = description;
        this.mappings = mappings;
    }

    public final String getDescription() {
        return description;
    }

    public final Map<String, String> getMappings() {
        return mappings;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Returns a new instance built only from the three arguments; nothing is taken from this one.
     */
    public final OtaFilesMapping copy(@Json(name = "title") String title,
            @Json(name = "description") String description,
            @Json(name = "mappings") Map<String, String> mappings) {
        return new OtaFilesMapping(title, description, mappings);
    }

    /**
     * Map equality compares entries rather than identity, so two maps holding the same pairs in a
     * different order still match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtaFilesMapping)) {
            return false;
        }
        OtaFilesMapping mapping = (OtaFilesMapping) o;
        if (!Objects.equals(title, mapping.title)) {
            return false;
        }
        if (!Objects.equals(description, mapping.description)) {
            return false;
        }
        if (!Objects.equals(mappings, mapping.mappings)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based mix as LocationCustomerSupportItem: hashes 2, 0 and 5 give
        // (2*31+0)*31+5 = 1927.
        return (title.hashCode() * 31 + description.hashCode()) * 31 + mappings.hashCode();
    }

    @Override
    public String toString() {
        return "OtaFilesMapping(title=" + title + ", description=" + description + ", mappings=" + mappings + ")";
    }
}
