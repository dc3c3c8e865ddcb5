package app.export;

import com.rensabex.talsania.core.Call;

import app.ellator.LabelResolver;
import app.model3.ResourceId;

/**
 * One call-building method per exported entity kind. Only projects use a typed local id.
 */
public interface ExportOperations {
   Call exportSolnoTix(long id, String solnoTixName, LabelResolver solnoTixContent);

   Call exportGroup(long id, String groupName, LabelResolver groupContent);

   Call exportProject(ResourceId.LocalId projectId, String projectName, LabelResolver projectContent);

   Call exportZone(long id, String zoneName, LabelResolver zoneContent);
}
