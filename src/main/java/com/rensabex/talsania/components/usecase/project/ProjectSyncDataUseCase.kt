/*
 * Maps a project's sync state to what the dashboard shows: its sync event, its displayed name and
 * its progress phase. createSummary turns a ProjectSyncState into an Observable of SyncEvent, and
 * createProjectItem turns a project plus such an event into a ProjectName. createSyncProgress
 * separately maps an in-progress cloud sync phase to a SyncPhase2. Most branches emit one fixed
 * value through Observable.just. The up-to-date branch with non-null groups instead follows the
 * per-account ONLINE_BACKUP flag, so it can emit again whenever that flag's observable emits.
 */
package com.rensabex.talsania.components.usecase.project

import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudSyncPhaseState
import com.rensabex.talsania.ui.common.hasIncompleteDeviceInGroups
import com.rensabex.talsania.ui.dashboard.project.ProjectName
import com.rensabex.talsania.ui.models.ProjectChangeState
import app.ui.dashboard.DashboardFactory
import app.features.PerAccountFeatureSource
import com.rensabex.talsania.core.data.Group as DeviceGroup
import app.model3.Project
import app.model2.ProjectSyncState
import app.model2.SyncEvent
import app.model2.SyncPhase
import app.model2.SyncPhase2
import app.model3.IncompleteDevice
import io.reactivex.rxjava3.core.Observable

class ProjectSyncDataUseCase(
    private val featureFlags: PerAccountFeatureSource,
) : DashboardFactory {

    // For idle projects the title is passed as custom name only when it differs from the displayed name.
    override fun createProjectItem(
        project: Project,
        syncUiType: SyncEvent,
    ): ProjectName {
        // Example for Idle: localName "Kitchen" and name "Home" give name "Kitchen" with cloudName
        // "Home". A null localName gives name "Home" with cloudName null, because takeIf fails
        // when both are equal.
        return when (syncUiType) {
            is SyncEvent.Idle ->
                (project.localName ?: project.name)
                    .let { projectName ->
                        ProjectName.CompatibleProject(
                            name = projectName,
                            cloudName = project.name.takeIf { it != projectName },
                        )
                    }

            is SyncEvent.ProjectEvent ->
                ProjectName.CompatibleProject(
                    name = syncUiType.projectName,
                )

            is SyncEvent.ForeignAppEvent.FromAnotherApp ->
                ProjectName.ExternalProject.FromAnotherApp(
                    name = syncUiType.projectName,
                    sourceAppName = syncUiType.sourceAppName,
                )

            is SyncEvent.ForeignAppEvent.FromAppWithIncompatibleSchemas ->
                ProjectName.ExternalProject.FromAppWithIncompatibleSchemas(
                    name = syncUiType.projectName,
                )
        }
    }

    /**
     * Only the listed upload and download phases get a fixed mapping, and only the transfer and
     * device-information phases carry phaseProgressPercentage. Any phase not listed falls to the
     * else branch, where isCancelled alone chooses between Cancelled and Failed.
     */
    override fun createSyncProgress(
        projectSyncState: SyncPhase.InProgressPhase,
        isCancelled: Boolean,
    ): SyncPhase2 =
        when (val state = projectSyncState.phase) {
            // Upload
            CloudSyncPhaseState.Upload.UPLOAD_INITIALISED -> SyncPhase2.Inactive.Completed
            // The percentage is passed on unchanged, so a phase at 40 yields
            // ActiveTransfer.Upload(40).
            CloudSyncPhaseState.Upload.UPLOAD_IN_PROGRESS -> SyncPhase2.InProgress.ActiveTransfer.Upload(projectSyncState.phaseProgressPercentage)
            CloudSyncPhaseState.Upload.UPLOAD_DEVICE_INFORMATION -> SyncPhase2.InProgress.FinishedTransfer.Upload(projectSyncState.phaseProgressPercentage)

            // Download
            CloudSyncPhaseState.Download.DOWNLOAD_INITIALISED -> SyncPhase2.Inactive.Idle
            // Mirrors the upload mapping, with the download subtypes.
            CloudSyncPhaseState.Download.DOWNLOAD_IN_PROGRESS -> SyncPhase2.InProgress.ActiveTransfer.Download(projectSyncState.phaseProgressPercentage)
            CloudSyncPhaseState.Download.DOWNLOAD_DEVICE_INFORMATION -> SyncPhase2.InProgress.FinishedTransfer.Download(projectSyncState.phaseProgressPercentage)

            // Unknown
            CloudSyncPhaseState.Upload.DONE,
            CloudSyncPhaseState.Download.DONE,
                -> SyncPhase2.Unknown

            // Active
            else ->
                if (isCancelled) {
                    // Reached only for phases outside the explicit cases, when the caller reports
                    // the sync as cancelled.
                    SyncPhase2.Active.Cancelled
                } else {
                    // Any other unmatched phase that was not cancelled is shown as failed.
                    SyncPhase2.Active.Failed
                }
        }

    /**
     * The when over changeState has no else branch, so adding a ProjectChangeState value requires
     * a new case here.
     */
    override fun createSummary(
        syncableProject: ProjectSyncState,
        incompleteGroups: List<DeviceGroup>?,
    ): Observable<SyncEvent> =
        when (syncableProject) {
            is ProjectSyncState.Compatible ->
                when (syncableProject.changeState) {
                    ProjectChangeState.DETACHED -> Observable.just(SyncEvent.Idle)
                    ProjectChangeState.REMOTE -> Observable.just(SyncEvent.ProjectEvent.DownloadRemote(syncableProject.title))
                    ProjectChangeState.LOCAL -> Observable.just(SyncEvent.ProjectEvent.Upload(syncableProject.title))
                    ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY -> Observable.just(SyncEvent.ProjectEvent.Download(syncableProject.title))
                    // Delegated because the result depends on the project's upload state, not only
                    // on its change state.
                    ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY -> calculateLocalUpgradeSyncType(syncableProject)
                    ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE ->
                        Observable.just(SyncEvent.ProjectEvent.Sync(syncableProject.title))

                    // A null incompleteGroups skips the feature-flag lookup and emits Idle at
                    // once. A non-null list, even an empty one, goes through the flag-driven
                    // stream.
                    ProjectChangeState.UP_TO_DATE ->
                        incompleteGroups?.let { calculateSyncTypeByIncompleteDevices(syncableProject, incompleteGroups) }
                            ?: Observable.just(SyncEvent.Idle)
                }

            is ProjectSyncState.IncompatibleState.FromAnotherApp ->
                Observable.just(
                    SyncEvent.ForeignAppEvent.FromAnotherApp(
                        projectName = syncableProject.title,
                        sourceAppName = syncableProject.sourceAppName,
                    ),
                )

            is ProjectSyncState.IncompatibleState.FromAppWithIncompatibleSchemas ->
                Observable.just(
                    SyncEvent.ForeignAppEvent.FromAppWithIncompatibleSchemas(
                        projectName = syncableProject.title,
                    ),
                )
        }

    /**
     * Each emission of the ONLINE_BACKUP flag is mapped to a fresh event, so subscribers see the
     * result change when the flag changes.
     */
    private fun calculateSyncTypeByIncompleteDevices(
        compatibleProject: ProjectSyncState.Compatible,
        incompleteGroups: List<DeviceGroup>,
    ): Observable<SyncEvent> = featureFlags
        .observeFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
        .map { onlineBackupEnabled ->
            val incompleteDevices = compatibleProject.local?.incompleteDevices
            when {
                // Checked first: a state other than up-to-date, online backup turned off, or a
                // missing local side or empty incompleteDevices all yield Idle. This also
                // smart-casts incompleteDevices to non-null for the next branch.
                compatibleProject.changeState != ProjectChangeState.UP_TO_DATE ||
                    !onlineBackupEnabled ||
                    incompleteDevices.isNullOrEmpty() -> SyncEvent.Idle

                // Only elements of type IncompleteDevice are passed on. When
                // hasIncompleteDeviceInGroups is true for them and the given groups, the local
                // devices are reported. Otherwise only contributor devices are reported as
                // unsynced.
                hasIncompleteDeviceInGroups(incompleteDevices.filterIsInstance<IncompleteDevice>(), incompleteGroups) ->
                    SyncEvent.ProjectEvent.LocalDevicesNotSynced(projectName = compatibleProject.title)

                else ->
                    SyncEvent.ProjectEvent.ContributorDevicesNotSyncedOnly(projectName = compatibleProject.title)
            }
        }

    private fun calculateLocalUpgradeSyncType(compatibleProject: ProjectSyncState.Compatible): Observable<SyncEvent> =
        Observable.just(
            when (compatibleProject.uploadState) {
                // An upload state equal to the CompletedPhase singleton maps to UploadFailed.
                // Every other upload state maps to Upload.
                SyncPhase.CompletedPhase.INSTANCE -> SyncEvent.ProjectEvent.UploadFailed(projectName = compatibleProject.title)
                else -> SyncEvent.ProjectEvent.Upload(projectName = compatibleProject.title)
            },
        )
}
