/*
 * Holds a resource's id and eTag, both required to be non-null, as read-only fields with getters.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceRef {
    private final String id;
    private final String eTag;

    public ResourceRef(String id, String eTag) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eTag, "eTag");
        this.id = id;
        this.eTag = eTag;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getId() {
        return this.id;
    }
}
