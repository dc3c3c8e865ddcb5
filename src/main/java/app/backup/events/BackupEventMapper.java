/*
 * Turns export and import progress events from the IoT backup library into BackupEventState
 * values, one call per event. Each method tests the event's type in a fixed order. The start event
 * maps to a shared INSTANCE start state. A progress event is sorted by its concrete class into one
 * of two progress states, which carry its getProgress() value unchanged. The finish event maps to
 * a shared INSTANCE finish state. A progress event of an unlisted class throws
 * NoWhenBranchMatchedException, while any other unlisted event falls through and yields null.
 */
package app.backup.events;

import com.rensabex.talsania.iot.backup.BackupProgressSource;
import com.rensabex.talsania.iot.backup.IotExportEvent;
import com.rensabex.talsania.iot.backup.IotImportEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.model3.BackupEventState;
import app.model3.DownloadingContainerInfo;
import app.model3.ExportFinished;
import app.model3.ExportStarted;
import app.model3.ExportingLightsData;
import app.model3.ImportFinished;
import app.model3.ImportStarted;
import app.model3.ImportingLightsData;
import app.model3.RemovingLights;

public abstract class BackupEventMapper {
    /**
     * Only the first matching branch applies, so an event that is both Started and a
     * BackupProgressReader maps to ExportStarted. A null event throws at the parameter check
     * before any type test runs.
     */
    public static final BackupEventState exportEventToState(IotExportEvent event) {
        BackupEventState bleEvent = null;
        Intrinsics.checkNotNullParameter(event, "event");

        if (event instanceof IotExportEvent.Started) {
            bleEvent = ExportStarted.INSTANCE;
        } else if (event instanceof BackupProgressSource.BackupProgressReader) {
            BackupProgressSource progressEvent = (BackupProgressSource.BackupProgressReader)event;
            // Reader events split into two groups: light and family removal or upload steps become
            // RemovingLights, and light data steps become ExportingLightsData.
            if ((progressEvent instanceof IotExportEvent.FamilyRemoval.Light.Started)
                    || (progressEvent instanceof IotExportEvent.FamilyRemoval.Light.Done)
                    || (progressEvent instanceof IotExportEvent.FamilyRemoval.Node.Done)
                    || (progressEvent instanceof IotExportEvent.FamilyUpload.Groups.UploadDone)
                    || (progressEvent instanceof IotExportEvent.FamilyUpload.Zones.UploadDone)
                    || (progressEvent instanceof IotExportEvent.FamilyUpload.DaylightAreas.UploadDone)
                    || (progressEvent instanceof IotExportEvent.Lights.RemovalFromFamilyDone)
                    || (progressEvent instanceof IotExportEvent.Lights.AddToFamilyDone)) {
                bleEvent = new RemovingLights(progressEvent.getProgress());
            } else if ((progressEvent instanceof IotExportEvent.LightsData.DownloadData.Started)
                    || (progressEvent instanceof IotExportEvent.LightsData.DownloadData.Done)
                    || (progressEvent instanceof IotExportEvent.LightsData.UploadData.Done)
                    || (progressEvent instanceof IotExportEvent.LightsData.RemovalIncompleteDevices.Done)
                    || (progressEvent instanceof IotExportEvent.LightsData.FinalizeProject.Done)) {
                bleEvent = new ExportingLightsData(progressEvent.getProgress());
            } else {
                // A reader event in neither group is treated as an error here, unlike an unknown
                // non-progress event, which returns null.
                throw new NoWhenBranchMatchedException();
            }
        } else if (event instanceof IotExportEvent.Exported) {
            bleEvent = ExportFinished.INSTANCE;
        }

        // Null when the event matched none of the three top-level cases, so callers can receive
        // null.
        return bleEvent;
    }

    public static final BackupEventState importEventToState(IotImportEvent event) {
        BackupEventState bleEvent = null;
        Intrinsics.checkNotNullParameter(event, "event");

        if (event instanceof IotImportEvent.Started) {
            bleEvent = ImportStarted.INSTANCE;
        } else if (event instanceof BackupProgressSource.BackupProgressWriter) {
            BackupProgressSource progressEvent = (BackupProgressSource.BackupProgressWriter)event;
            if ((progressEvent instanceof IotImportEvent.Download.ContainerLights.Started)
                    || (progressEvent instanceof IotImportEvent.Download.ContainerLights.InProgress)
                    || (progressEvent instanceof IotImportEvent.Download.ContainerLights.Done)) {
                bleEvent = new DownloadingContainerInfo(progressEvent.getProgress());
            } else if ((progressEvent instanceof IotImportEvent.Download.LightsData.Started)
                    || (progressEvent instanceof IotImportEvent.Download.LightsData.InProgress)
                    || (progressEvent instanceof IotImportEvent.Download.LightsData.Done)) {
                bleEvent = new ImportingLightsData(progressEvent.getProgress());
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (event instanceof IotImportEvent.Imported) {
            bleEvent = ImportFinished.INSTANCE;
        }

        return bleEvent;
    }
}
