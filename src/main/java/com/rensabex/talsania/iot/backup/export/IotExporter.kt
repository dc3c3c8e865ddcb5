/*
 * Exports one local project to the remote service as a single cancellable task that emits an
 * IotExportEvent at each stage. export() first resolves the local project and, if it was exported
 * before, fetches the remote tree. That tree decides the node definition provider, the diff-aware
 * call factory, the already-synced devices and any recovered installation key. Project and node
 * calls are all built up front. They then run in a fixed order: project definition upload,
 * current-state download, node removal and upload, device handling, finalization. Last, every
 * exported node and the project are sealed locally with one shared timestamp.
 */
package com.rensabex.talsania.iot.backup.export

import cloud.fetchProjectTree
import com.rensabex.talsania.backup.core.ext.toRemoteId
import com.rensabex.talsania.backup.ext.signedInAccount
import com.rensabex.talsania.backup.ext.findById
import com.rensabex.talsania.backup.ext.findProject
import com.rensabex.talsania.backup.ext.listByProject
import com.rensabex.talsania.backup.ext.replaceIncompleteDevicesCall
import com.rensabex.talsania.backup.ext.sealSolnoTixMetadata
import com.rensabex.talsania.backup.ext.sealGroupMetadata
import com.rensabex.talsania.backup.ext.sealProjectMetadata
import com.rensabex.talsania.backup.ext.sealZoneMetadata
import com.rensabex.talsania.backup.mapping.ProjectContext
import com.rensabex.talsania.backup.mapping.createProjectMetadata
import com.rensabex.talsania.backup.mapping.decodeIncompleteDeviceUuids
import com.rensabex.talsania.backup.mapping.decodeProjectMetadata
import com.rensabex.talsania.backup.mapping.projectItemsCountMetadata
import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.CallRegistryItem
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.core.cancelableEvents
import com.rensabex.talsania.core.data.OnlineBackupError
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.core.ext.executeOrNull
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapResult
import com.rensabex.talsania.core.ext.onStart
import com.rensabex.talsania.core.ext.onSuccess
import com.rensabex.talsania.core.throttle
import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.download.BackupDownloader
import com.rensabex.talsania.iot.backup.internal.IotNode
import com.rensabex.talsania.iot.backup.internal.IotThinDownloader
import com.rensabex.talsania.iot.backup.internal.IotThinProject
import com.rensabex.talsania.iot.backup.internal.helpers.exportSolnoTixNodeCall
import com.rensabex.talsania.iot.backup.internal.helpers.exportGroupNodeCall
import com.rensabex.talsania.iot.backup.internal.helpers.exportZoneNodeCall
import com.rensabex.talsania.iot.backup.internal.helpers.finalizeProjectCall
import com.rensabex.talsania.iot.backup.internal.helpers.removeDeletedNodes
import exporting.ExportCallFactory
import app.export.ExportListener
import app.export.ExportOperations
import app.export.ExportedProjectData
import exporting.NodeExportCalls
import exporting.withDiffExport
import app.sync.CertificateSelector
import app.sync.EmitterBlock
import app.sync.UnSyncedDeviceTracker
import java.util.Date
import java.util.concurrent.Semaphore
import app.logging.logError
import app.model3.Account
import app.model3.CloudRequests
import model.SolnoTixDevice
import model.InstallationExporter
import app.model3.LocalPipe
import app.model3.Place
import model.Project
import model.RemoteProjectTree
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.UnSyncedDevice
import model.toLocalResourceId
import app.ellator.IdGenerator
import app.lookup.LightTypeResolver
import app.lookup.ProductResolver
import app.progress.ProgressCounter
import app.lighting.AppConfig
import app.lighting.ConnectionProvider
import app.lighting.LightingApi

/**
 * Holds only collaborators and per-instance helpers; all per-export state (emitter, call bag,
 * trackers) lives inside the export() lambda and is passed down explicitly.
 */
internal class IotExporter(
    private val localPipe: LocalPipe,
    private val remotePipe: RemoteService,
    private val config: AppConfig,
    private val localConfigurationManager: LightingApi,
    private val localFeatureSchemeLoader: ConnectionProvider,
    private val lightTypeProvider: LightTypeResolver,
    private val iaReadyVersionProvider: ProductResolver,
    private val hook: ExportListener,
    projectSaveManagerFactory: BackupDownloader.BackupDownloaderFactory
) : InstallationExporter {

    /**
     * One permit with fair (FIFO) granting, handed to throttle() on every task export() returns.
     */
    private val semaphore = Semaphore(1, true)

    /**
     * Used only by downloadCurrentState to fetch the thin view of the project just uploaded.
     */
    private val thinDownloader = IotThinDownloader(remotePipe)

    /**
     * Used only by withPrivateKey, to persist a project copy that carries the recovered
     * installation key.
     */
    private val projectSaveManager: BackupDownloader = projectSaveManagerFactory.create(localPipe)

    /**
     * Picked once per instance from config.shouldForceExport: the merging factory when forced, the
     * local-preferring one otherwise. Both wrap the same trust-local and trust-remote factories.
     * It is used only when a remote tree exists; otherwise export() builds a
     * TrustLocalNodeDefinitionProvider directly.
     */
    private val nodeDefinitionProvider: NodeDefinitionProvider.NodeDefinitionProviderFactory =
        if (config.shouldForceExport) {
            MergingNodeDefinitionProvider.MergingProviderFactory(
                TrustLocalNodeDefinitionProvider.Factory(localPipe),
                TrustRemoteNodeDefinitionProvider.Factory(localPipe)
            )
        } else {
            LocalPreferringNodeDefinitionProvider.LocalPreferringProviderFactory(
                TrustLocalNodeDefinitionProvider.Factory(localPipe),
                TrustRemoteNodeDefinitionProvider.Factory(localPipe)
            )
        }

    /**
     * Steps are strictly sequential and their order matters: the remote id only exists after the
     * project definition upload, the current state must be downloaded before deleted nodes can be
     * removed, and finalization relies on the device tracker after the uploads have used it.
     */
    override fun export(id: ResourceId): CancellableTask = cancelableEvents<IotExportEvent> { emitter, callBag ->

        val gEmitter = EmitterBlock(emitter)

        // Created per export because it captures this export's emitter.
        val exportHelper = ExportHelper(
            localPipe,
            remotePipe,
            localConfigurationManager,
            lightTypeProvider,
            iaReadyVersionProvider,
            localFeatureSchemeLoader,
            emitter
        )

        // Null means the project has no remote counterpart yet; its id is used directly as the
        // remote project id for the admin update.
        val preExistingProject = localPipe.findProject(id)
        val localProject = localPipe.findById(id)
        emitter.emit(IotExportEvent.Started(localProject))
        // Only existing projects have admins reconciled here; a new project gets its admins at the
        // step after the project upload, once its remote id is known.
        if (preExistingProject != null) {
            updateAdminUsers(preExistingProject.id)
        }
        val localResourceId = toLocalResourceId(localProject.id)
        // A null tree means a first export: no diff against remote nodes, no synced devices and no
        // installation key to recover.
        val preExistingRemoteProjectNodes =
            if (preExistingProject != null) fetchProjectTree(remotePipe, preExistingProject) else null
        // Re-reads the project by id and may return a saved copy whose private key comes from the
        // remote metadata.
        val localProjectWithPk = withPrivateKey(preExistingRemoteProjectNodes, localPipe.findById(id))

        val projectNodeDefinitionProvider: NodeDefinitionProvider =
            if (preExistingRemoteProjectNodes != null) {
                nodeDefinitionProvider.create(preExistingRemoteProjectNodes)
            } else {
                TrustLocalNodeDefinitionProvider(localPipe, localResourceId)
            }

        // The factory compares against preExistingRemoteProjectNodes, which is null on a first
        // export.
        val exportCallFactory =
            withDiffExport(
                ExportOperations(localPipe, remotePipe, projectNodeDefinitionProvider),
                preExistingRemoteProjectNodes,
                projectNodeDefinitionProvider
            )

        val token = localPipe.signedInAccount()

        // Runs synchronously on the exporting thread, as do the other execute() calls in this
        // method.
        val unsynchedDevices = localPipe.remote().getIncompleteUuids(localResourceId).execute()

        // Falls back to an empty list when there is no remote tree or it carries no metadata.
        val synchedDevices =
            preExistingRemoteProjectNodes
                ?.metadata
                ?.let { decodeIncompleteDeviceUuids(it) }
                ?: emptyList()

        // Built from the remote-known list and the locally pending list; its localDevices feed
        // both the final project metadata and the local replacement of incomplete devices.
        val devicesUuidLists =
            UnSyncedDeviceTracker(
                synchedDevices,
                unsynchedDevices
            )
        // Derived from the same listByProject result that generateNodeExportCalls lists again.
        val metadata = projectItemsCountMetadata(localPipe.listByProject(localResourceId))
        // New project details
        val (projectName, projectDefinitionExportCall) = generateProjectExportCall(
            localResourceId,
            localProjectWithPk,
            token,
            synchedDevices,
            metadata,
            exportCallFactory,
            callBag
        )

        // Built before any upload so each call is prepared from the local state as read here.
        val nodeExportCalls = generateNodeExportCalls(localResourceId, exportCallFactory, emitter)

        // Project data upload
        val (projectDefinition, projectRemoteId) =
            uploadProjectDefinition(localProjectWithPk, projectDefinitionExportCall, emitter)
        // Current state download
        val currentState = downloadCurrentState(projectRemoteId, emitter, callBag)
        // Runs only for a first export and only if admins are configured.
        if (preExistingProject == null && config.adminUsers.isNotEmpty()) {
            addAdminUsers(projectRemoteId.value, config.adminUsers)
        }
        // Node removal and upload
        val uploadedProjectData =
            uploadFamily(
                currentState,
                nodeExportCalls,
                devicesUuidLists,
                exportHelper,
                gEmitter,
                callBag
            )

        // Final information
        val projectData =
            ProjectData(
                projectRemoteId,
                localResourceId,
                projectName,
                localProjectWithPk,
                projectDefinition,
                metadata
            )

        // Runs after all node and device uploads and returns the definition that is sealed locally
        // and passed to the finish hook.
        val projectAfterExport = finalizeProject(
            projectData,
            token,
            projectNodeDefinitionProvider,
            devicesUuidLists,
            exportHelper,
            gEmitter,
            callBag
        )

        // The casts assume ExportedProjectData holds the node types that uploadFamily put in each
        // list.
        persistLocally(
            localResourceId,
            devicesUuidLists.localDevices,
            uploadedProjectData.groups as List<IotNode.IotGroupNode>,
            uploadedProjectData.zones as List<IotNode.IotZoneNode>,
            uploadedProjectData.daylightAreas as List<IotNode.IotDaylightNode>,
            projectAfterExport
        )

        // The app version the export ran with, as at its start; the definition comes from
        // the project after export.
        hook.onExportFinished(localProjectWithPk, projectAfterExport, config.exportOrigin)
        // Emitted only if every step above completed without throwing.
        emitter.emit(IotExportEvent.Exported(localProjectWithPk))

        // Pairs the local and remote ids of the exported project as the lambda's result.
        SolnoTixDevice(localResourceId, projectRemoteId)
    }.throttle(semaphore)

    /**
     * Writes back what the export produced: node definitions, then the project definition, then
     * the pending device list, then a project save.
     */
    private fun persistLocally(
        localResourceId: ResourceId.LocalId,
        pendingDevices: List<UnSyncedDevice>,
        groupNodes: List<IotNode.IotGroupNode>,
        zoneNodes: List<IotNode.IotZoneNode>,
        areaNodes: List<IotNode.IotDaylightNode>,
        projectAfterExport: Place.Project
    ) {
        // One instant shared by every seal below, so all items of this export carry the same
        // timestamp.
        val now = Date()

        for (areaNode in areaNodes) {
            localPipe.sealSolnoTixMetadata(areaNode.item.id, areaNode.definition, now)
        }

        for (zoneNode in zoneNodes) {
            localPipe.sealZoneMetadata(zoneNode.item.id, zoneNode.definition, now)
        }

        for (groupNode in groupNodes) {
            localPipe.sealGroupMetadata(groupNode.item.id, groupNode.definition, now)
        }

        localPipe.sealProjectMetadata(localResourceId, projectAfterExport, now)

        // Replaces, not merges, the stored incomplete devices with the tracker's local list.
        localPipe.replaceIncompleteDevicesCall(localResourceId, pendingDevices).execute()

        localPipe.remote().saveProject(localResourceId, false)
            .execute()
    }

    /**
     * Runs the prepared project call; its result must be a Place.Project, else the cast throws
     * ClassCastException. onExportStarted fires only after the upload succeeds, so a failed upload
     * never reaches either hook.
     */
    private fun uploadProjectDefinition(
        projectWithPk: Project,
        projectDefinitionExportCall: CallRegistryItem,
        emitter: AsyncCalls.EventListener<IotExportEvent>,
    ): Pair<Place.Project, ResourceId.RemoteId> {
        emitter.emit(IotExportEvent.Project.UploadStarted(projectWithPk))
        val projectDefinition = projectDefinitionExportCall.execute() as Place.Project
        val projectRemoteId = projectDefinition.id.toRemoteId()
        hook.onExportStarted(projectWithPk, projectDefinition, config.exportOrigin)
        emitter.emit(IotExportEvent.Project.UploadDone(projectWithPk))
        return projectDefinition to projectRemoteId
    }

    /**
     * Reads the "admin-services" container and adds only configured admins not already in it. For
     * example, adminUsers [a, b] with contents holding a leads to addAdminUsers with [b]. When
     * none are missing, no add request is sent.
     */
    private fun updateAdminUsers(projectRemoteId: String) {
        try {
            val cloudRequests = CloudRequests(projectRemoteId, "admin-services")

            val accountGetting = remotePipe.fetchContainer(projectRemoteId, cloudRequests).execute()

            val missingAdminUsers = config.adminUsers.filterNot { adminId ->
                accountGetting.contents.contains(adminId)
            }
            if (missingAdminUsers.isNotEmpty()) {
                addAdminUsers(projectRemoteId, missingAdminUsers)
            }
        } catch (t: Throwable) {
            // Unauthorized failures anywhere in the cause chain are propagated, others are only logged
            val unauthorized = ThrowableFlattener.flatten(t).any { error ->
                var current: Throwable? = error
                // Walks each flattened error's cause chain until it finds an
                // UnauthorizedRequestException or runs out; a cause equal to itself ends the walk.
                while (current != null && current !is UnauthorizedRequestException) {
                    val cause = current.cause
                    current = if (cause == current) null else cause
                }
                current != null
            }
            // An authorization failure aborts the whole export; any other failure is logged and
            // the export carries on.
            if (unauthorized) {
                throw t
            }
            t.logError("Unable to update admin users on the cloud for the project $projectRemoteId!")
        }
    }

    /**
     * Adds the given ids through the same "admin-services" request type used when reading the
     * container.
     */
    private fun addAdminUsers(projectRemoteId: String, adminUsers: List<String>) {
        try {
            remotePipe.addUsers(projectRemoteId, CloudRequests(projectRemoteId, "admin-services"), adminUsers)
                .execute()
        } catch (t: Throwable) {
            // Unauthorized failures anywhere in the cause chain are propagated, others are only logged
            val unauthorized = ThrowableFlattener.flatten(t).any { error ->
                var current: Throwable? = error
                while (current != null && current !is UnauthorizedRequestException) {
                    val cause = current.cause
                    current = if (cause == current) null else cause
                }
                current != null
            }
            if (unauthorized) {
                throw t
            }
            t.logError("Unable to add admin users on the cloud for the new project $projectRemoteId!")
        }
    }

    /**
     * Downloads under the export's call registry and returns the thin project that the removal and
     * device steps compare against.
     */
    private fun downloadCurrentState(
        projectRemoteId: ResourceId.RemoteId,
        emitter: AsyncCalls.EventListener<IotExportEvent>,
        callBag: CallRegistry
    ): IotThinProject {
        emitter.emit(IotExportEvent.CurrentState.DownloadStarted(projectRemoteId))
        val projectMetadata = thinDownloader.download(projectRemoteId).trackCall(callBag).execute()
        emitter.emit(IotExportEvent.CurrentState.DownloadDone(projectRemoteId))
        return projectMetadata
    }

    /**
     * Clears stale group and zone assignments, processes incomplete devices, then re-exports the
     * project definition with metadata rebuilt from the tracker's local devices.
     */
    private fun finalizeProject(
        projectData: ProjectData,
        token: Account?,
        projectNodeDefinitionProvider: NodeDefinitionProvider,
        devicesUuidLists: UnSyncedDeviceTracker,
        exportHelper: ExportHelper,
        emitter: EmitterBlock,
        callBag: CallRegistry
    ): Place.Project {
        // One counter is shared by the assignment removal and the device step; its value at each
        // Done event is what gets reported.
        val incompleteDevicesCounter = ProgressCounter(4)

        // Runs before the RemovalIncompleteDevices.Started event, so its progress is not bracketed
        // by those events.
        exportHelper
            .removeNonExistingGroupZoneAssignments(
                projectData.projectRemoteId,
                devicesUuidLists,
                incompleteDevicesCounter
            )
            .trackCall(callBag)
            .execute()

        emitter.emit(IotExportEvent.LightsData.RemovalIncompleteDevices.Started)
        exportHelper.retrieveDevicesPublisher(projectData.projectRemoteId, devicesUuidLists)
            .trackCall(callBag)
            .execute()
        emitter.emit(
            IotExportEvent.LightsData.RemovalIncompleteDevices.Done(incompleteDevicesCounter.counter)
        )

        emitter.emit(IotExportEvent.LightsData.FinalizeProject.Started)
        // Reuses the name generated at the start of this export, so the final definition replaces
        // the one uploaded first.
        val projectAfterExport =
            finalizeProjectCall(
                localPipe,
                remotePipe,
                projectData.projectLocalId,
                projectData.projectName,
                createProjectMetadata(
                    projectData.project,
                    projectData.projectItemsCountMetadata,
                    config,
                    token,
                    devicesUuidLists.localDevices
                ),
                projectNodeDefinitionProvider
            )
                .execute()
        emitter.emit(IotExportEvent.LightsData.FinalizeProject.Done(incompleteDevicesCounter.counter))

        return projectAfterExport
    }

    /**
     * Carries the values finalizeProject needs after the uploads, collected in export().
     */
    private data class ProjectData(
        val projectRemoteId: ResourceId.RemoteId,
        val projectLocalId: ResourceId.LocalId,
        val projectName: String,
        val project: Project,
        val newProjectDefinition: Place.Project,
        val projectItemsCountMetadata: ProjectContext
    )

    /**
     * Builds, but does not run, the project upload call. Any failure becomes a ProjectUploadError
     * for this project, and the call is registered with the call bag.
     */
    private fun generateProjectExportCall(
        localResourceId: ResourceId.LocalId,
        project: Project,
        token: Account?,
        synchedDevices: List<UnSyncedDevice>,
        metadata: ProjectContext,
        exportCallFactory: ExportCallFactory,
        callBag: CallRegistry
    ): Pair<String, CallRegistryItem> {
        /**
         * A fresh name is generated on every export, even for a project exported before.
         */
        val projectName = IdGenerator.newPId()
        val projectExportCall = exportCallFactory
            .export(
                localResourceId,
                projectName,
                createProjectMetadata(project, metadata, config, token, synchedDevices)
            )
            .mapError { OnlineBackupError.ProjectUploadError(project, it) }
            .trackCall(callBag)
        return projectName to projectExportCall
    }

    /**
     * Walks the local groups once. Group calls are returned one per group, while zone and
     * daylight-area calls from all groups are gathered into flat lists. uploadFamily therefore
     * runs all groups, then all zones, then all areas, not one group with its children at a time.
     * Each call emits its own start and done events, maps failures to a typed error naming the
     * item, and wraps its result with the local item.
     */
    private fun generateNodeExportCalls(
        localResourceId: ResourceId.LocalId,
        exportCallFactory: ExportCallFactory,
        emitter: AsyncCalls.EventListener<IotExportEvent>
    ): NodeExportCalls {
        val localGroups = localPipe.listByProject(localResourceId)

        val zonesCalls: MutableList<CallRegistryItem> = mutableListOf()
        val areasCalls: MutableList<CallRegistryItem> = mutableListOf()

        val groupExportCalls = localGroups.map { group ->
            val groupExportCall =
                exportGroupNodeCall(exportCallFactory, localPipe, localConfigurationManager, group)
                    .onStart { emitter.emit(IotExportEvent.FamilyUpload.Groups.Group.UploadStarted(group)) }
                    .onSuccess { emitter.emit(IotExportEvent.FamilyUpload.Groups.Group.UploadDone(group)) }
                    .mapError { OnlineBackupError.GroupUploadError(group, it) }

            val zones = group.zones.map { zone ->
                exportZoneNodeCall(exportCallFactory, localPipe, localConfigurationManager, zone)
                    .onStart { emitter.emit(IotExportEvent.FamilyUpload.Zones.Zone.UploadStarted(zone)) }
                    .onSuccess { emitter.emit(IotExportEvent.FamilyUpload.Zones.Zone.UploadDone(zone)) }
                    .mapError { OnlineBackupError.ZoneUploadError(zone, it) }
                    .mapResult {
                        // Pairs the local zone with the uploaded definition so persistLocally can
                        // seal it by the zone's id.
                        IotNode.IotZoneNode(zone, it)
                    }
            }
            zonesCalls.addAll(zones)

            val daylightAreas = group.daylightAreas.map { area ->
                exportSolnoTixNodeCall(exportCallFactory, area)
                    .onStart {
                        emitter.emit(IotExportEvent.FamilyUpload.DaylightAreas.SolnoTix.UploadStarted(area))
                    }
                    .onSuccess {
                        emitter.emit(IotExportEvent.FamilyUpload.DaylightAreas.SolnoTix.UploadDone(area))
                    }
                    .mapError { OnlineBackupError.SolnoTixUploadError(area, it) }
                    .mapResult {
                        IotNode.IotDaylightNode(area, it)
                    }
            }
            areasCalls.addAll(daylightAreas)

            // The lambda's last expression, so groupExportCalls holds one wrapped call per local
            // group in listing order.
            groupExportCall.mapResult { IotNode.IotGroupNode(group, it) }
        }

        return NodeExportCalls(
            groupExportCalls,
            zonesCalls,
            areasCalls
        )
    }

    /**
     * Deletes remote nodes missing locally before uploading, then uploads groups, zones and areas
     * in that order, then devices. Removal, the three node phases and devices all share one
     * counter.
     */
    private fun uploadFamily(
        currentState: IotThinProject,
        nodeExportCalls: NodeExportCalls,
        devicesUuidLists: UnSyncedDeviceTracker,
        exportHelper: ExportHelper,
        gEmitter: EmitterBlock,
        callBag: CallRegistry
    ): ExportedProjectData {
        // The counter keeps its removal progress, and each Done event reports its current value.
        val deleteGroupsCounter = ProgressCounter(7)

        removeDeletedNodes(localPipe, remotePipe, currentState, gEmitter, deleteGroupsCounter)
            .trackCall(callBag)
            .execute()

        gEmitter.emit(IotExportEvent.FamilyUpload.Groups.UploadStarted)
        // Calls run one by one; the first failure throws and skips every later phase.
        val groups = nodeExportCalls.groupCalls.map { it.execute() as IotNode.IotGroupNode }
        gEmitter.emit(IotExportEvent.FamilyUpload.Groups.UploadDone(deleteGroupsCounter.counter))

        gEmitter.emit(IotExportEvent.FamilyUpload.Zones.UploadStarted)
        val zones = nodeExportCalls.zoneCalls.map { it.execute() as IotNode.IotZoneNode }
        gEmitter.emit(IotExportEvent.FamilyUpload.Zones.UploadDone(deleteGroupsCounter.counter))

        gEmitter.emit(IotExportEvent.FamilyUpload.DaylightAreas.UploadStarted)
        val areas = nodeExportCalls.areaCalls.map { it.execute() as IotNode.IotDaylightNode }
        gEmitter.emit(IotExportEvent.FamilyUpload.DaylightAreas.UploadDone(deleteGroupsCounter.counter))

        // Runs only after every node upload has succeeded.
        exportHelper
            .uploadDevices(currentState, devicesUuidLists, deleteGroupsCounter)
            .trackCall(callBag)
            .execute()
        return ExportedProjectData(
            groups,
            zones,
            areas
        )
    }

    /**
     * Returns the project with the remote installation key as its private key, but only when a key
     * exists and its certificate matches the local identity's certificate. In that case the
     * updated copy is saved and the saved result returned. Otherwise the project is returned
     * unchanged and nothing is saved.
     */
    private fun withPrivateKey(remoteProjectTree: RemoteProjectTree?, project: Project): Project {
        val installationKey = remoteProjectTree
            ?.metadata
            ?.let { decodeProjectMetadata(it) }
            ?.installationKey
        return if (
            CertificateSelector()
                .compare(project.identity.certificate, installationKey?.certificate)
                .isEqual && installationKey != null
        ) {
            projectSaveManager.save(project.copy(privateKey = installationKey)).execute()
        } else {
            project
        }
    }
}
