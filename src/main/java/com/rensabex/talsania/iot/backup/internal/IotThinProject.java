/*
 * Root of the thin tree. It keeps the raw project NodeTree, the project node built for it and the
 * list of group snapshots, returns each unchanged, and compares by all three.
 */
package com.rensabex.talsania.iot.backup.internal;

import java.util.List;
import java.util.Objects;

import app.model3.NodeTree;

public final class IotThinProject {
    private final NodeTree raw;
    private final IotNode.IotNamedNode project;
    private final List groups;

    public IotThinProject(NodeTree raw, IotNode.IotNamedNode project, List groups) {
        this.raw = raw;
        this.project = project;
        this.groups = groups;
    }

    public final IotNode.IotNamedNode getProject() {
        return project;
    }

    /** The project node of the tree (its revision is the cloud's state it was read at). */
    public final NodeTree getProjectNode() {
        // Returns the raw field, which is the very NodeTree the constructor received.
        return raw;
    }

    public final List<IotThinGroup> getGroups() {
        return groups;
    }

    @Override
    public String toString() {
        return "IotThinProject(raw=" + raw + ", project=" + project + ", groups=" + groups + ")";
    }

    @Override
    public int hashCode() {
        // Folds raw, project and groups with 31; none of them may be null here, unlike in equals.
        return (raw.hashCode() * 31 + project.hashCode()) * 31 + groups.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotThinProject)) {
            return false;
        }
        IotThinProject thinProject = (IotThinProject) other;
        return Objects.equals(raw, thinProject.raw)
                && Objects.equals(project, thinProject.project)
                && Objects.equals(groups, thinProject.groups);
    }
}
