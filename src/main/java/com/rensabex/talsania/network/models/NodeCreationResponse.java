/*
 * Immutable value holding a single id string, bound to the JSON key id by the generated Moshi
 * adapter. It has value-based equals and a copy method that returns a new instance.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NodeCreationResponse {
    private final String id;

    public NodeCreationResponse(@Json(name = "id") String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final NodeCreationResponse copy(@Json(name = "id") String id) {
        return new NodeCreationResponse(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NodeCreationResponse)) {
            return false;
        }
        NodeCreationResponse response = (NodeCreationResponse) o;
        if (!Objects.equals(id, response.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences id without a null check, so instances must hold a non-null id, as the
        // adapter enforces when parsing.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "NodeCreationResponse(id=" + id + ")";
    }
}
