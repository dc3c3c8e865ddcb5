/*
 * Defines how the definitions of project, zone, SolnoTix and group nodes are fetched, each as a
 * Call; every node except the single project is addressed by a ResourceId. A factory creates one
 * provider per NodeTree. Three value holders bundle a node's definition with the definitions above
 * it: a group with its project, a zone with its project and group, and a SolnoTix with its project
 * and parent DeviceEntity. In each holder the componentN accessors, the long getters and the short
 * getters all return the same fields, and the holder compares by value.
 */
package com.rensabex.talsania.iot.backup.export;

import java.util.Objects;

import com.rensabex.talsania.core.Call;

import app.model3.DeviceEntity;
import app.model3.NodeTree;
import app.model3.Place;
import app.model3.ResourceId;

public interface NodeDefinitionProvider {
    /**
     * Unlike the lookups below, this takes no id, so each provider answers for one project only.
     */
    Call<Place.Project> project();

    /**
     * The result carries the zone together with its project and group definitions.
     */
    Call<ZoneNodeDefinition> zone(ResourceId arg);

    /**
     * The parent in the result is a DeviceEntity, not a group or zone definition.
     */
    Call<SolnoTixNodeDefinition> solnoTix(ResourceId arg);

    Call<GroupNodeDefinition> group(ResourceId arg);

    public interface NodeDefinitionProviderFactory {
        /**
         * Both merge providers call this on their local and their remote factory with the same
         * tree.
         */
        abstract NodeDefinitionProvider create(NodeTree tree);
    }

    /**
     * Keeps a SolnoTix definition together with its project definition and its parent
     * DeviceEntity.
     */
    final class SolnoTixNodeDefinition {
        private final Place.Project projectDefinition;
        private final DeviceEntity parentDefinition;
        private final Place.SolnoTix2 solnoTixDefinition;

        /**
         * Stores the references without checks. hashCode needs project and parent to be non-null,
         * while the SolnoTix definition may be null.
         */
        public SolnoTixNodeDefinition(Place.Project projectDefinition, DeviceEntity parentDefinition, Place.SolnoTix2 solnoTixDefinition) {
            this.projectDefinition = projectDefinition;
            this.parentDefinition = parentDefinition;
            this.solnoTixDefinition = solnoTixDefinition;
        }

        public final Place.Project component1() {
            return projectDefinition;
        }

        public final DeviceEntity component2() {
            return parentDefinition;
        }

        public final Place.SolnoTix2 component3() {
            return solnoTixDefinition;
        }

        public final Place.Project getProjectDefinition() {
            return projectDefinition;
        }

        public final DeviceEntity getParentDefinition() {
            return parentDefinition;
        }

        public final Place.SolnoTix2 getSolnoTixDefinition() {
            return solnoTixDefinition;
        }

        /* The short names the diffing export (DiffExportCallFactory) reads. */
        public final Place.Project getProject() {
            return projectDefinition;
        }

        public final DeviceEntity getParent() {
            return parentDefinition;
        }

        public final Place.SolnoTix2 getSolnoTix() {
            return solnoTixDefinition;
        }

        @Override
        public String toString() {
            return "SolnoTixNodeDefinition(projectDefinition=" + projectDefinition + ", parentDefinition=" + parentDefinition
                    + ", solnoTixDefinition=" + solnoTixDefinition + ")";
        }

        @Override
        public int hashCode() {
            // Folds the hashes with 31 in field order and counts a null SolnoTix as 0: project
            // hash 2 and parent hash 5 give (2*31+5)*31 = 2077, plus 0.
            int result = (projectDefinition.hashCode() * 31 + parentDefinition.hashCode()) * 31;
            return result + (solnoTixDefinition == null ? 0 : solnoTixDefinition.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SolnoTixNodeDefinition)) {
                return false;
            }
            SolnoTixNodeDefinition definition = (SolnoTixNodeDefinition) other;
            // Objects.equals accepts null in any field, so two holders with a null SolnoTix and
            // equal other fields compare equal and also hash alike.
            return Objects.equals(projectDefinition, definition.projectDefinition)
                    && Objects.equals(parentDefinition, definition.parentDefinition)
                    && Objects.equals(solnoTixDefinition, definition.solnoTixDefinition);
        }
    }

    /**
     * Pairs a group definition with a project definition; only the group may be null.
     */
    final class GroupNodeDefinition {
        private final Place.Project projectDefinition;
        private final Place.Group2 groupDefinition;

        public GroupNodeDefinition(Place.Project projectDefinition, Place.Group2 groupDefinition) {
            this.projectDefinition = projectDefinition;
            this.groupDefinition = groupDefinition;
        }

        public final Place.Project component1() {
            return projectDefinition;
        }

        public final Place.Group2 component2() {
            return groupDefinition;
        }

        public final Place.Project getProjectDefinition() {
            return projectDefinition;
        }

        public final Place.Group2 getGroupDefinition() {
            return groupDefinition;
        }

        /* The short names the diffing export (DiffExportCallFactory) reads. */
        public final Place.Project getProject() {
            return projectDefinition;
        }

        public final Place.Group2 getGroup() {
            return groupDefinition;
        }

        @Override
        public String toString() {
            return "GroupNodeDefinition(projectDefinition=" + projectDefinition + ", groupDefinition=" + groupDefinition + ")";
        }

        @Override
        public int hashCode() {
            // The project hash times 31, plus the group hash or 0 for a null group: project hash 4
            // with a null group gives 124.
            int result = projectDefinition.hashCode() * 31;
            return result + (groupDefinition == null ? 0 : groupDefinition.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A ZoneNodeDefinition never equals this even when its project and group match,
            // because this instanceof check fails.
            if (!(other instanceof GroupNodeDefinition)) {
                return false;
            }
            GroupNodeDefinition definition = (GroupNodeDefinition) other;
            return Objects.equals(projectDefinition, definition.projectDefinition)
                    && Objects.equals(groupDefinition, definition.groupDefinition);
        }
    }

    /**
     * Carries a zone definition with its project and group definitions, and component1 to
     * component3 follow that order.
     */
    final class ZoneNodeDefinition {
        private final Place.Project projectDefinition;
        private final Place.Group2 groupDefinition;
        private final Place.Zone2 zoneDefinition;

        public ZoneNodeDefinition(Place.Project projectDefinition, Place.Group2 groupDefinition, Place.Zone2 zoneDefinition) {
            this.projectDefinition = projectDefinition;
            this.groupDefinition = groupDefinition;
            this.zoneDefinition = zoneDefinition;
        }

        public final Place.Project component1() {
            return projectDefinition;
        }

        public final Place.Group2 component2() {
            return groupDefinition;
        }

        public final Place.Zone2 component3() {
            return zoneDefinition;
        }

        public final Place.Project getProjectDefinition() {
            return projectDefinition;
        }

        public final Place.Group2 getGroupDefinition() {
            return groupDefinition;
        }

        public final Place.Zone2 getZoneDefinition() {
            return zoneDefinition;
        }

        /* The short names the diffing export (DiffExportCallFactory) reads. */
        public final Place.Project getProject() {
            return projectDefinition;
        }

        public final Place.Group2 getGroup() {
            return groupDefinition;
        }

        public final Place.Zone2 getZone() {
            return zoneDefinition;
        }

        @Override
        public String toString() {
            return "ZoneNodeDefinition(projectDefinition=" + projectDefinition + ", groupDefinition=" + groupDefinition + ", zoneDefinition=" + zoneDefinition
                    + ")";
        }

        @Override
        public int hashCode() {
            // Uses the same fold as the other holders. Project and group are dereferenced
            // directly, so only the zone may be null: hashes 1 and 1 with a null zone give
            // (31+1)*31 = 992.
            int result = (projectDefinition.hashCode() * 31 + groupDefinition.hashCode()) * 31;
            return result + (zoneDefinition == null ? 0 : zoneDefinition.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ZoneNodeDefinition)) {
                return false;
            }
            ZoneNodeDefinition definition = (ZoneNodeDefinition) other;
            // Compares the fields in declaration order and stops at the first mismatch.
            return Objects.equals(projectDefinition, definition.projectDefinition)
                    && Objects.equals(groupDefinition, definition.groupDefinition)
                    && Objects.equals(zoneDefinition, definition.zoneDefinition);
        }
    }
}
