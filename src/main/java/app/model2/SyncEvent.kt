/*
 * Lists the sync events: idle, events about projects from foreign apps, and per-project events for
 * sync, upload, download, failures and unsynced devices.
 */
package app.model2

import com.rensabex.talsania.ui.models.SourceApp

sealed interface SyncEvent {
    object Idle : SyncEvent

    /**
     * The name passed up is kept private; callers read the project name from each subclass's own
     * projectName.
     */
    sealed class ForeignAppEvent(
        private val name: String,
    ) : SyncEvent {

        data class FromAppWithIncompatibleSchemas(
            val projectName: String,
        ) : ForeignAppEvent(projectName)

        data class FromAnotherApp(
            val projectName: String,
            val sourceAppName: SourceApp,
        ) : ForeignAppEvent(projectName)
    }

    sealed class ProjectEvent(
        private val name: String,
    ) : SyncEvent {
        /**
         * Every case below overrides this with its constructor value, which is also the name
         * handed to the base class.
         */
        abstract val projectName: String

        data class Sync(override val projectName: String) : ProjectEvent(projectName)
        data class Upload(override val projectName: String) : ProjectEvent(projectName)
        data class Download(override val projectName: String) : ProjectEvent(projectName)
        data class DownloadRemote(override val projectName: String) : ProjectEvent(projectName)
        data class UploadFailed(override val projectName: String) : ProjectEvent(projectName)
        data class ContributorDevicesNotSyncedOnly(override val projectName: String) : ProjectEvent(projectName)
        data class LocalDevicesNotSynced(override val projectName: String) : ProjectEvent(projectName)
    }
}
