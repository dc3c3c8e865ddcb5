/*
 * Static helpers on RemoteService that create and update the remote hierarchy of projects, groups
 * and zones. Each helper null-checks its arguments and asks the LabelResolver for the content that
 * belongs to a name. It passes that content and the target definitions to a single RemoteService
 * call, then blocks on execute() and casts the result. Creation helpers return ResourceInfo,
 * metadata updates return ResourceRef, and getEmbeddedContent fetches a project's NodeTree by key.
 */
package app.definition;

import app.ellator.LabelResolver;
import app.model3.DeviceEntity;
import app.model3.NodeTree;
import app.model3.NodeTreeUtilsKt;
import app.model3.Place;
import app.model3.RemoteService;
import app.model3.ResourceInfo;
import app.model3.ResourceRef;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContentBuildersKt {

    /**
     * Creates a zone inside a group of the project, using toGroupParent to turn the group into the
     * parent reference; a null zoneName is reported under the label "name".
     */
    public static final ResourceInfo createGroupZoneNamed(RemoteService $this$createGroupZoneNamed, Place.Project projectDefinition, Place.Group2 groupDefinition, LabelResolver content, String zoneName) {
        Intrinsics.checkNotNullParameter($this$createGroupZoneNamed, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(groupDefinition, "groupDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(zoneName, "name");
        // The same zoneName serves as the new zone's name and as the key under which the resolver
        // looks up its content.
        return (ResourceInfo) $this$createGroupZoneNamed.createZone(projectDefinition, NodeTreeUtilsKt.toGroupParent(groupDefinition), zoneName, content.resolve(zoneName)).execute();
    }

    /**
     * Asks the service for the project's node tree by the project's key and waits for it; nothing
     * here builds the tree locally.
     */
    public static final NodeTree getEmbeddedContent(RemoteService $this$getEmbeddedContent, Place.Project definition) {
        Intrinsics.checkNotNullParameter($this$getEmbeddedContent, "<this>");
        Intrinsics.checkNotNullParameter(definition, "definition");
        return (NodeTree) $this$getEmbeddedContent.requestNode(definition.getKey()).execute();
    }

    /**
     * Although it is named like a zone helper, it calls createSolnoTix, so what it creates is
     * whatever createSolnoTix makes; the result is read as ResourceInfo.
     */
    public static final ResourceInfo createGroupZone(RemoteService $this$createGroupZone, Place.Project projectDefinition, DeviceEntity parentDefinition, LabelResolver content, String zoneName) {
        Intrinsics.checkNotNullParameter($this$createGroupZone, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(parentDefinition, "parentDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(zoneName, "name");
        // The parent comes from the device through toSolnoTixParent, unlike
        // createGroupZoneNamed, which parents under a group.
        return (ResourceInfo) $this$createGroupZone.createSolnoTix(projectDefinition, NodeTreeUtilsKt.toSolnoTixParent(parentDefinition), zoneName, content.resolve(zoneName)).execute();
    }

    /**
     * Resolves content by the definition's current name, so the metadata sent always follows that
     * name.
     */
    public static final ResourceRef updateSolnoTixMetadata(RemoteService $this$updateSolnoTixMetadata, Place.Project projectDefinition, Place.SolnoTix2 solnoTixDefinition, LabelResolver content) {
        Intrinsics.checkNotNullParameter($this$updateSolnoTixMetadata, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(solnoTixDefinition, "solnoTixDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        return (ResourceRef) $this$updateSolnoTixMetadata.updateSolnoTixMetadata(projectDefinition, solnoTixDefinition, content.resolve(solnoTixDefinition.getName())).execute();
    }

    /**
     * Implemented with createGroup, so a project zone here is a group placed directly under the
     * project.
     */
    public static final ResourceInfo createProjectZone(RemoteService $this$createProjectZone, Place.Project projectDefinition, LabelResolver content, String zoneName) {
        Intrinsics.checkNotNullParameter($this$createProjectZone, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(zoneName, "name");
        return (ResourceInfo) $this$createProjectZone.createGroup(projectDefinition, zoneName, content.resolve(zoneName)).execute();
    }

    /**
     * Looks up content by the group definition's name and sends it as the group's new metadata.
     */
    public static final ResourceRef updateGroupMetadata(RemoteService $this$updateGroupMetadata, Place.Project projectDefinition, Place.Group2 groupDefinition, LabelResolver content) {
        Intrinsics.checkNotNullParameter($this$updateGroupMetadata, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(groupDefinition, "groupDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        return (ResourceRef) $this$updateGroupMetadata.updateGroupMetadata(projectDefinition, groupDefinition, content.resolve(groupDefinition.getName())).execute();
    }

    /**
     * Calls createProject with no parent, making this the top level of the hierarchy; note that
     * zoneName comes before content here, unlike in the other helpers.
     */
    public static final ResourceInfo createRootZone(RemoteService $this$createRootZone, String zoneName, LabelResolver content) {
        Intrinsics.checkNotNullParameter($this$createRootZone, "<this>");
        Intrinsics.checkNotNullParameter(zoneName, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        return (ResourceInfo) $this$createRootZone.createProject(zoneName, content.resolve(zoneName)).execute();
    }

    /**
     * Requires the group as well as the project because the service call addresses a zone through
     * both of them.
     */
    public static final ResourceRef updateZoneMetadata(RemoteService $this$updateZoneMetadata, Place.Project projectDefinition, Place.Group2 groupDefinition, Place.Zone2 zoneDefinition, LabelResolver content) {
        Intrinsics.checkNotNullParameter($this$updateZoneMetadata, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(groupDefinition, "groupDefinition");
        Intrinsics.checkNotNullParameter(zoneDefinition, "zoneDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        return (ResourceRef) $this$updateZoneMetadata.updateZoneMetadata(projectDefinition, groupDefinition, zoneDefinition, content.resolve(zoneDefinition.getName())).execute();
    }

    /**
     * Resolves the project's own name into content and replaces the project's metadata with it.
     */
    public static final ResourceRef updateProjectMetadata(RemoteService $this$updateProjectMetadata, Place.Project projectDefinition, LabelResolver content) {
        Intrinsics.checkNotNullParameter($this$updateProjectMetadata, "<this>");
        Intrinsics.checkNotNullParameter(projectDefinition, "projectDefinition");
        Intrinsics.checkNotNullParameter(content, "content");
        return (ResourceRef) $this$updateProjectMetadata.updateProjectMetadata(projectDefinition, content.resolve(projectDefinition.getName())).execute();
    }
}
