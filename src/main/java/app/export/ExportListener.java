/*
 * Receives the start and the finish of a project export, with its entry and app version.
 */
package app.export;

import app.model3.Place;
import app.model3.Project;

public interface ExportListener {
   void onExportFinished(Project project, Place.Project entry, String appVersion);

   void onExportStarted(Project project, Place.Project entry, String appVersion);
}
