/*
 * Immutable node of a tree received from the network. Each node carries an id, name, version and
 * metadata string, plus an optional instance path, layout and list of child nodes of the same
 * type, so one value can hold a whole subtree. The layout is bound to the JSON key layoutPath, and
 * the metadata parameter carries the Raw qualifier for the generated adapter. equals, hashCode and
 * toString cover all seven fields and recurse into children through the list's own methods.
 */
package com.rensabex.talsania.network.models;

import com.rensabex.talsania.network.parsers.Raw;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NodeResponse {
    private final String id;
    private final String instancePath;
    private final OnlineBackupLayout layout;
    private final String metadata;
    private final String name;
    private final String version;
    /**
     * Nullable; null and an empty list are different values for both equals and hashCode.
     */
    private final List<NodeResponse> children;

    public NodeResponse(@Json(name = "id") String id, @Json(name = "instancePath") String instancePath,
            @Json(name = "layoutPath") OnlineBackupLayout layout, @Raw @Json(name = "metadata") String metadata,
            @Json(name = "name") String name, @Json(name = "version") String version,
            @Json(name = "children") List<NodeResponse> children) {
        this.id = id;
        this.instancePath = instancePath;
        this.layout = layout;
        this.metadata = metadata;
        this.name = name;
        this.version = version;
        this.children = children;
    }

    public final List<NodeResponse> getChildren() {
        return children;
    }

    public final String getId() {
        return id;
    }

    public final OnlineBackupLayout getLayout() {
        return layout;
    }

    public final NodeResponse copy(@Json(name = "id") String id, @Json(name = "instancePath") String instancePath,
            @Json(name = "layoutPath") OnlineBackupLayout layout, @Raw @Json(name = "metadata") String metadata,
            @Json(name = "name") String name, @Json(name = "version") String version,
            @Json(name = "children") List<NodeResponse> children) {
        return new NodeResponse(id, instancePath, layout, metadata, name, version, children);
    }

    public final String getMetadata() {
        return metadata;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NodeResponse)) {
            return false;
        }
        NodeResponse response = (NodeResponse) o;
        if (!Objects.equals(id, response.id)) {
            return false;
        }
        if (!Objects.equals(instancePath, response.instancePath)) {
            return false;
        }
        // Enum constants are singletons, so comparing layout by reference is enough.
        if (layout != response.layout) {
            return false;
        }
        if (!Objects.equals(metadata, response.metadata)) {
            return false;
        }
        if (!Objects.equals(name, response.name)) {
            return false;
        }
        if (!Objects.equals(version, response.version)) {
            return false;
        }
        // List equality compares element by element and calls this method on each child, so two
        // trees are equal only if every nested node matches.
        if (!Objects.equals(children, response.children)) {
            return false;
        }
        return true;
    }

    public final String getInstancePath() {
        return instancePath;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in field order. instancePath, layout and children count as
        // 0 when null. id, metadata, name and version are dereferenced directly and must be
        // non-null, which the adapter guarantees when parsing.
        int result = id.hashCode() * 31;
        result = (result + (instancePath == null ? 0 : instancePath.hashCode())) * 31;
        result = ((((result + (layout == null ? 0 : layout.hashCode())) * 31 + metadata.hashCode()) * 31
                + name.hashCode()) * 31 + version.hashCode()) * 31;
        return result + (children != null ? children.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels instancePath as path; a non-null child list prints each child's own toString
        // nested inside.
        return "NodeResponse(id=" + id + ", path=" + instancePath + ", layout=" + layout + ", metadata=" + metadata
                + ", name=" + name + ", version=" + version + ", children=" + children + ")";
    }
}
