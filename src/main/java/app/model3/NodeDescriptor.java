/*
 * Holds one node's id, path, layout, name, metadata, version and eTag as fixed fields. Getters
 * exist only for id, name, metadata and eTag.
 */
package app.model3;

import com.rensabex.talsania.core.data.NodeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class NodeDescriptor {
    private final String id;
    private final String path;
    private final NodeLayout layout;
    private final String name;
    private final String metadata;
    private final String version;
    private final String eTag;

    /**
     * id, name, metadata and eTag must be non-null, while path, layout and version may be null.
     */
    public NodeDescriptor(String id, String path, NodeLayout layout, String name, String metadata, String version, String eTag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(eTag, "eTag");
        this.id = id;
        this.path = path;
        this.layout = layout;
        this.name = name;
        this.metadata = metadata;
        this.version = version;
        this.eTag = eTag;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final String getName() {
        return this.name;
    }
}
