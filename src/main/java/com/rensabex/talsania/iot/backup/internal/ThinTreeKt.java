/*
 * Wraps metadata and a definition into the IotNode kinds the thin tree uses, and turns a NodeTree
 * into a NodeDefinition. The four definition extractors each call toDefinitionData and pick one
 * kind from the result, so they share its revision fallback and its timestamps.
 */
package com.rensabex.talsania.iot.backup.internal;

import com.rensabex.talsania.backup.mapping.SolnoTixMetadataArgs;
import com.rensabex.talsania.backup.mapping.GroupMetadataArgs;
import com.rensabex.talsania.backup.mapping.ZoneMetadataArgs;

import java.util.Date;

import app.cloud.CloudProject;
import app.model3.NodeDefinition;
import app.model3.NodeTree;
import app.model3.Place;
import app.model3.Project;

public abstract class ThinTreeKt {
    /**
     * Builds the project node from a cloud project. toProjectGroupNode builds the scene kind from
     * a local Project instead, with the same definition and id arguments.
     */
    public static final IotNode.IotNamedNode toProjectNode(CloudProject $this$toProjectNode, Place.Project definition, String id) {
        return new IotNode.IotNamedNode($this$toProjectNode, definition, id);
    }

    public static final IotNode.IotSceneNode toProjectGroupNode(Project $this$toProjectGroupNode, Place.Project definition,
                                                                       String id) {
        return new IotNode.IotSceneNode($this$toProjectGroupNode, definition, id);
    }

    public static final IotNode.IotDeviceNode toGroupNode(GroupMetadataArgs $this$toGroupNode,
                                                          Place.Group2 definition) {
        return new IotNode.IotDeviceNode($this$toGroupNode, definition);
    }

    public static final IotNode.IotLightNode toZoneNode(ZoneMetadataArgs $this$toZoneNode, Place.Zone2 definition) {
        return new IotNode.IotLightNode($this$toZoneNode, definition);
    }

    public static final IotNode.IotMappedNode toSolnoTixNode(SolnoTixMetadataArgs $this$toSolnoTixNode,
                                                                 Place.SolnoTix2 definition) {
        return new IotNode.IotMappedNode($this$toSolnoTixNode, definition);
    }

    /**
     * Builds a whole NodeDefinition just to read the project, so reading several kinds from one
     * tree converts it once per call.
     */
    public static final Place.Project toProjectDefinition(NodeTree $this$toProjectDefinition) {
        return toDefinitionData($this$toProjectDefinition).getProject();
    }

    public static final Place.Group2 toGroupDefinition(NodeTree $this$toGroupDefinition) {
        return toDefinitionData($this$toGroupDefinition).getGroup();
    }

    public static final Place.Zone2 toZoneDefinition(NodeTree $this$toZoneDefinition) {
        return toDefinitionData($this$toZoneDefinition).getZone();
    }

    public static final Place.SolnoTix2 toSolnoTixDefinition(NodeTree $this$toSolnoTixDefinition) {
        return toDefinitionData($this$toSolnoTixDefinition).getSolnoTix();
    }

    /**
     * Copies only the id and name from the tree; the three dates and the revision come from this
     * method, not from any tree timestamp.
     */
    public static final NodeDefinition toDefinitionData(NodeTree $this$toDefinitionData) {
        String id = $this$toDefinitionData.getId();
        // Falls back to the base revision, then to "1".
        String revision = $this$toDefinitionData.getRevision();
        // A non-null revision wins even when a base revision exists. With the revision null and
        // base revision "7", the result is "7".
        if (revision == null) {
            revision = $this$toDefinitionData.getBaseRevision();
            if (revision == null) {
                revision = "1";
            }
        }
        String name = $this$toDefinitionData.getName();
        // Every Date here is taken at call time, so the timestamps record when the conversion ran.
        Date date = new Date();
        // Mask 112 leaves the fifth to seventh arguments at their defaults.
        return new NodeDefinition(id, revision, null, name, new Date(), new Date(), null, date, null);
    }
}
