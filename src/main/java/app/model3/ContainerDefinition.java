/*
 * A value object that names a container by a non-null id and name, with equality and hash taken
 * from both fields.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerDefinition {
    private final String id;
    private final String name;

    public ContainerDefinition(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerDefinition)) {
            return false;
        }
        ContainerDefinition containerDefinition = (ContainerDefinition) obj;
        if (!Intrinsics.areEqual(this.id, containerDefinition.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, containerDefinition.name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, id "a" (97) and name "b" (98) give 97*31+98 = 3105.
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    public String toString() {
        return "ContainerDefinition(id=" + this.id + ", name=" + this.name + ")";
    }
}
