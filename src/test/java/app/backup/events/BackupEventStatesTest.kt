/*
 * Checks how backup events become sync states. Import events go through ImportEventHandler, which
 * hands each resulting state to a listener. Export events go straight through
 * BackupEventMapper.exportEventToState, which returns null for a step that has no state. The
 * import progress objects are checked by identity, and the export progress is checked as a
 * percentage.
 */
package app.backup.events

import app.model3.BackupEventState
import app.model3.CloudSyncProgress
import app.model3.DownloadingContainerInfo
import app.model3.ExportingLightsData
import app.model3.ImportingLightsData
import app.model3.RemovingLights
import app.model3.ResourceId
import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.sdk.ImportEventHandler
import com.rensabex.talsania.sdk.features.backup.EventLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * What the sync screens see of an online backup: each logged import or export event as the sync
 * state it maps to, progress carried over, and the steps without a state left out.
 */
class BackupEventStatesTest {
    private val logger = EventLogger()

    @Test
    fun importEventsArePublishedAsTheirSyncStatesWithTheirProgress() {
        val published = mutableListOf<BackupEventState>()
        val handler = ImportEventHandler(logger)
        // Keeps the published states in order, so the assertion checks both how many there are and
        // their sequence.
        val listener = AsyncCalls.EventListener<BackupEventState> { published += it }
        val containers = CloudSyncProgress(1, 4)
        val lights = CloudSyncProgress(2, 4)

        // The download start publishes nothing: four events give three states, and the first of
        // them belongs to the container step.
        handler(IotImportEvent.Download.Started(ResourceId.RemoteId("p1")), listener)
        handler(IotImportEvent.Download.ContainerLights.InProgress(containers), listener)
        handler(IotImportEvent.Download.LightsData.Started(lights), listener)
        handler(IotImportEvent.Download.LightsData.Done(lights), listener)

        assertEquals(listOf(DownloadingContainerInfo::class, ImportingLightsData::class, ImportingLightsData::class), published.map { it::class })
        // assertSame shows that the state carries the very progress object it was given.
        assertSame(containers, (published[0] as DownloadingContainerInfo).progress)
        // Both the Started and the Done lights-data events map to ImportingLightsData, and the
        // last of them carries the lights progress.
        assertSame(lights, (published[2] as ImportingLightsData).progress)
    }

    @Test
    fun exportUploadsReportRemovalProgressAndDataUploadsReportDataProgress() {
        val groups = IotExportEvent.FamilyUpload.Groups.UploadDone(CloudSyncProgress(3, 3))
        val data = IotExportEvent.LightsData.UploadData.Done(CloudSyncProgress(1, 2))
        // The events are logged verbosely first; the assertions below check only what the mapper
        // returns.
        listOf(IotExportEvent.FamilyUpload.Groups.UploadStarted, groups, data).forEach { logger.logExport(it, verbose = true) }

        // The start of the groups upload has no state, so the mapper returns null.
        assertNull(BackupEventMapper.exportEventToState(IotExportEvent.FamilyUpload.Groups.UploadStarted))
        // A finished groups upload at 3 of 3 maps to a removal state at 100 percent.
        assertEquals(100.0, (BackupEventMapper.exportEventToState(groups) as RemovingLights).progress.percent, 0.0)
        // One of two lights-data uploads done gives 50 percent.
        assertEquals(50.0, (BackupEventMapper.exportEventToState(data) as ExportingLightsData).progress.percent, 0.0)
    }
}
