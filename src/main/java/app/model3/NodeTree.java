/*
 * An immutable node with its direct children, each child itself a NodeTree, so one instance can
 * carry a whole subtree. copy builds a new node from explicit values. copy$default first fills the
 * fields chosen by a bit mask from an existing node, so a caller can change only some fields.
 * Equality, hash and text cover all eight fields, children included, so comparing two roots
 * compares their whole subtrees.
 */
package app.model3;

import com.rensabex.talsania.core.data.NodeLayout;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NodeTree {
    private final String id;
    private final String path;
    private final NodeLayout layout;
    private final String name;
    private final String metadata;
    private final String version;
    /**
     * Stored as given, and getChildren returns this same list, whose elements are read as
     * NodeTree.
     */
    private final List children;
    private final String eTag;

    /**
     * id, name, metadata and children must be non-null; path, layout, version and eTag may be
     * null.
     */
    public NodeTree(String id, String path, NodeLayout layout, String name, String metadata, String version, List children, String eTag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(children, "children");
        this.id = id;
        this.path = path;
        this.layout = layout;
        this.name = name;
        this.metadata = metadata;
        this.version = version;
        this.children = children;
        this.eTag = eTag;
    }

    // Each set bit in the mask takes the current value of that field instead of the given argument.
    public static NodeTree copy$default(NodeTree nodeTree, String id, String path, NodeLayout layout, String name, String metadata, String version, List children, String eTag, int mask, Object obj) {
        // From the lowest bit up, the bits select id, path, layout, name, metadata, version,
        // children and eTag. For example, mask 136 (8 + 128) keeps name and eTag from nodeTree and
        // takes the other six from the arguments.
        if ((mask & 1) != 0) {
            id = nodeTree.id;
        }
        if ((mask & 2) != 0) {
            path = nodeTree.path;
        }
        if ((mask & 4) != 0) {
            layout = nodeTree.layout;
        }
        if ((mask & 8) != 0) {
            name = nodeTree.name;
        }
        if ((mask & 16) != 0) {
            metadata = nodeTree.metadata;
        }
        if ((mask & 32) != 0) {
            version = nodeTree.version;
        }
        if ((mask & 64) != 0) {
            children = nodeTree.children;
        }
        if ((mask & 128) != 0) {
            eTag = nodeTree.eTag;
        }
        // Goes through copy, so the non-null checks apply to the merged values. A null name
        // argument is therefore fine whenever bit 8 is set.
        return nodeTree.copy(id, path, layout, name, metadata, version, children, eTag);
    }

    public final NodeTree copy(String id, String path, NodeLayout layout, String name, String metadata, String version, List children, String eTag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(children, "children");
        // Builds a new node from the arguments alone and leaves this one unchanged.
        return new NodeTree(id, path, layout, name, metadata, version, children, eTag);
    }

    public final List<NodeTree> getChildren() {
        return this.children;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getId() {
        return this.id;
    }

    public final NodeLayout getLayout() {
        return this.layout;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final String getName() {
        return this.name;
    }

    /** The node's revision is its ETag (absent on the children of a tree read in one go). */
    public final String getRevision() {
        return this.eTag;
    }

    /** The version the node was read at, the revision to fall back on. */
    public final String getBaseRevision() {
        return this.version;
    }

    public final String getVersion() {
        // Returns the same field as getBaseRevision.
        return this.version;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeTree)) {
            return false;
        }
        NodeTree nodeTree = (NodeTree) obj;
        if (!Intrinsics.areEqual(this.id, nodeTree.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, nodeTree.path)) {
            return false;
        }
        // The layout is compared by reference, not with equals.
        if (this.layout != nodeTree.layout) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, nodeTree.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, nodeTree.metadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, nodeTree.version)) {
            return false;
        }
        // Lists compare element by element, which recurses into each child's equals down the whole
        // tree.
        if (!Intrinsics.areEqual(this.children, nodeTree.children)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eTag, nodeTree.eTag)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.id.hashCode() * 31;
        String path = this.path;
        int result2 = (result + (path == null ? 0 : path.hashCode())) * 31;
        NodeLayout nodeLayout = this.layout;
        // A null path, layout, version or eTag counts as 0. Each step multiplies the running total
        // by 31 before adding the next field, in declaration order.
        int result3 = ((((result2 + (nodeLayout == null ? 0 : nodeLayout.hashCode())) * 31 + this.name.hashCode()) * 31) + this.metadata.hashCode()) * 31;
        String version = this.version;
        int result4 = (((result3 + (version == null ? 0 : version.hashCode())) * 31) + this.children.hashCode()) * 31;
        String eTag = this.eTag;
        return result4 + (eTag != null ? eTag.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String path = this.path;
        NodeLayout nodeLayout = this.layout;
        String name = this.name;
        String metadata = this.metadata;
        String version = this.version;
        List children = this.children;
        String eTag = this.eTag;
        // The children print through their own toString, so the text nests to the full depth of
        // the tree.
        return "NodeTree(id=" + id + ", path=" + path + ", layout=" + nodeLayout + ", name=" + name + ", metadata=" + metadata + ", version=" + version + ", children=" + children + ", eTag=" + eTag + ")";
    }
}
