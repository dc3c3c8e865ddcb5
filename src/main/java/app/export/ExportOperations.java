/*
 * Builds one Call per exported item (solnoTix, group, project or zone) from an id, a name and a
 * LabelResolver. The default overloads unwrap LongValue and DeviceId with getValue and delegate to
 * the long versions, so an implementation writes only those.
 */
package app.export;

import com.rensabex.talsania.core.Call;

import app.ellator.LabelResolver;
import app.model3.DeviceId;
import app.model3.LongValue;
import app.model3.ResourceId;

public interface ExportOperations {
   Call exportSolnoTix(long id, String solnoTixName, LabelResolver solnoTixContent);

   Call exportGroup(long id, String groupName, LabelResolver groupContent);

   Call exportProject(ResourceId.LocalId projectId, String projectName, LabelResolver projectContent);

   Call exportZone(long id, String zoneName, LabelResolver zoneContent);

   /** The node calls (ExportKt) pass a daylight area's and a zone's id as they hold them. */
   default Call exportSolnoTix(LongValue id, String solnoTixName, LabelResolver solnoTixContent) {
      return exportSolnoTix(id.getValue(), solnoTixName, solnoTixContent);
   }

   /**
    * A zone id held as a DeviceId is reduced to its long value here.
    */
   default Call exportZone(DeviceId id, String zoneName, LabelResolver zoneContent) {
      return exportZone(id.getValue(), zoneName, zoneContent);
   }
}
