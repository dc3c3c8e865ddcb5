/*
 * Immutable parent reference with an id and an instance name path. Both are bound to same-named
 * JSON keys and both may be null, which equals, hashCode and toString all handle.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Parent {
    private final String id;
    private final String instanceNamePath;

    public Parent(@Json(name = "id") String id, @Json(name = "instanceNamePath") String instanceNamePath) {
        this.id = id;
        this.instanceNamePath = instanceNamePath;
    }

    public final String getId() {
        return id;
    }

    public final String getInstanceNamePath() {
        return instanceNamePath;
    }

    public final Parent copy(@Json(name = "id") String id, @Json(name = "instanceNamePath") String instanceNamePath) {
        return new Parent(id, instanceNamePath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Parent)) {
            return false;
        }
        // Objects.equals treats two null ids, or two null paths, as equal.
        Parent parent = (Parent) o;
        if (!Objects.equals(id, parent.id)) {
            return false;
        }
        if (!Objects.equals(instanceNamePath, parent.instanceNamePath)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; for example, id "a" (hash 97) with a null path gives 97 * 31 +
        // 0 = 3007.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        return result + (instanceNamePath != null ? instanceNamePath.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints instanceNamePath under the label name.
        return "Parent(id=" + id + ", name=" + instanceNamePath + ")";
    }
}
