/*
 * Implements ExportOperations by handing each request to the matching ExportKt upload metadata
 * helper. It passes along three collaborators fixed at construction: the local ApiServices, the
 * RemoteService and the NodeDefinitionProvider. Each method null-checks its name and
 * LabelResolver, and for a project also its LocalId, then returns the Call the helper gives back.
 * Nothing in this class runs that Call.
 */
package app.export;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider;
import com.rensabex.talsania.iot.backup.internal.helpers.ExportKt;

import app.ellator.LabelResolver;
import app.model3.ApiServices;
import app.model3.RemoteService;
import app.model3.ResourceId;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectExporter implements ExportOperations {
   private final NodeDefinitionProvider definitionProvider;
   private final ApiServices localPipe;
   private final RemoteService remotePipe;

   /**
    * All three collaborators must be non-null; the fields are final, so every export call uses the
    * same pipes and provider.
    */
   public ProjectExporter(ApiServices localPipe, RemoteService remotePipe, NodeDefinitionProvider definitionProvider) {
      Intrinsics.checkNotNullParameter(localPipe, "localPipe");
      Intrinsics.checkNotNullParameter(remotePipe, "remotePipe");
      Intrinsics.checkNotNullParameter(definitionProvider, "definitionProvider");
      this.localPipe = localPipe;
      this.remotePipe = remotePipe;
      this.definitionProvider = definitionProvider;
   }

   @Override
   public Call exportSolnoTix(long id, String solnoTixName, LabelResolver solnoTixContent) {
      Intrinsics.checkNotNullParameter(solnoTixName, "solnoTixName");
      Intrinsics.checkNotNullParameter(solnoTixContent, "solnoTixContent");
      // The long id is a primitive and needs no check; it goes to the helper unchanged along with
      // both pipes and the provider.
      return ExportKt.uploadSolnoTixMetadataCall(this.localPipe, this.remotePipe, id, solnoTixName, solnoTixContent, this.definitionProvider);
   }

   @Override
   public Call exportGroup(long id, String groupName, LabelResolver groupContent) {
      Intrinsics.checkNotNullParameter(groupName, "groupName");
      Intrinsics.checkNotNullParameter(groupContent, "groupContent");
      return ExportKt.uploadGroupMetadataCall(this.localPipe, this.remotePipe, id, groupName, groupContent, this.definitionProvider);
   }

   @Override
   public Call exportProject(ResourceId.LocalId projectId, String projectName, LabelResolver projectContent) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(projectName, "projectName");
      Intrinsics.checkNotNullParameter(projectContent, "projectContent");
      // Projects are addressed by a ResourceId.LocalId rather than a long, so that id gets its own
      // null check.
      return ExportKt.uploadProjectMetadataCall(this.localPipe, this.remotePipe, projectId, projectName, projectContent, this.definitionProvider);
   }

   @Override
   public Call exportZone(long id, String zoneName, LabelResolver zoneContent) {
      Intrinsics.checkNotNullParameter(zoneName, "zoneName");
      Intrinsics.checkNotNullParameter(zoneContent, "zoneContent");
      // Same pattern as the solnoTix and group exports, with the zone's long id.
      return ExportKt.uploadZoneMetadataCall(this.localPipe, this.remotePipe, id, zoneName, zoneContent, this.definitionProvider);
   }
}
