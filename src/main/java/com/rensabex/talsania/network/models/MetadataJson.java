/*
 * Immutable holder of one metadata string bound to the JSON key metadata. The Raw qualifier on the
 * constructor parameter makes the generated adapter read and write it through a Raw-qualified
 * String adapter.
 */
package com.rensabex.talsania.network.models;

import com.rensabex.talsania.network.parsers.Raw;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MetadataJson {
    private final String metadata;

    public MetadataJson(@Raw @Json(name = "metadata") String metadata) {
        this.metadata = metadata;
    }

    public final String getMetadata() {
        return metadata;
    }

    public final MetadataJson copy(@Raw @Json(name = "metadata") String metadata) {
        return new MetadataJson(metadata);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetadataJson)) {
            return false;
        }
        MetadataJson json = (MetadataJson) o;
        if (!Objects.equals(metadata, json.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires a non-null metadata, which the generated adapter guarantees when parsing;
        // equals, by contrast, compares through Objects.equals and tolerates null.
        return metadata.hashCode();
    }

    @Override
    public String toString() {
        return "MetadataJson(metadata=" + metadata + ")";
    }
}
