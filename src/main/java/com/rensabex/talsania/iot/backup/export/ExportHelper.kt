/*
 * Pushes a local lighting project to a remote service in two passes, each returned as a Call.
 * updateDevices compares each local group, zone and SolnoTix area with the light UUIDs a thin
 * project snapshot lists for its remote twin, then batch-removes and batch-adds lights to match.
 * updateDeviceData downloads device data for lights the UnSyncedDeviceTracker still lists,
 * migrates scheme or type where needed, and batches property creates and updates.
 * removeFailedDevicesFromContainers takes failed lights back out of their containers. The tracker
 * is shared state across these passes: they mark lights in or out of containers, failed or synced.
 */
package com.rensabex.talsania.iot.backup.export

import app.codec.util.hasInvalidFirmware
import app.codec.util.hasCorruptUuid as isFaulty
import app.codec.util.format as typeName
import app.lookup.ProductResolver as IaReadyVersionProvider
import app.lookup.LightTypeResolver as LightTypeProvider
import com.rensabex.talsania.backup.core.ext.toIotId as toRemoteProjectId
import com.rensabex.talsania.backup.mapping.LightData
import com.rensabex.talsania.backup.mapping.LightDataWithFailedTests
import com.rensabex.talsania.backup.mapping.refineDeviceValues as cloudTestResults
import com.rensabex.talsania.backup.mapping.parseDeviceSchemes as defaultProperties
import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.DelegatingCall as PendingCall
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.cancelableCall as callWithRegistry
import com.rensabex.talsania.core.data.CreateDeviceDataError
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.OnlineBackupError
import com.rensabex.talsania.core.data.UpdateDeviceDataError
import com.rensabex.talsania.core.data.UpdateDeviceTypeError
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.toListenable as enqueue
import com.rensabex.talsania.core.ext.pairWith as attach
import com.rensabex.talsania.core.ext.doOnStart as beforeExecute
import com.rensabex.talsania.core.ext.map as flatMap
import com.rensabex.talsania.core.ext.callOrNull as getOrNull
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.doOnError as onError
import com.rensabex.talsania.core.ext.doOnStart as onStart
import com.rensabex.talsania.core.ext.doOnSuccess as onSuccess
import com.rensabex.talsania.core.ext.mapFailure as recover
import com.rensabex.talsania.core.ext.requireValue
import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.devices.UpdateDeviceFirmwareMetadataRoutine
import com.rensabex.talsania.iot.backup.internal.SolnoTixErrorMapper
import com.rensabex.talsania.iot.backup.internal.UuidCase as DeviceRef
import com.rensabex.talsania.iot.backup.internal.GroupErrorMapper
import com.rensabex.talsania.iot.backup.internal.IotThinProject
import com.rensabex.talsania.iot.backup.internal.ZoneErrorMapper
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceAdditionComposer
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceReadComposer
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceRemovalComposer
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceRemoveAwaitComposer
import com.rensabex.talsania.iot.backup.validation.BatchValidationMode
import app.sync.ErrorMapper
import app.sync.Device
import app.sync.SyncSnapshot as ThinContainer
import app.sync.UnSyncedDeviceTracker
import app.util3.checkInterrupted
import app.util3.to
import validation.BatchValidator
import validation.LightProgressTracker
import validation.validateWith
import app.ellator.EllaTorMapper
import app.lighting.LightingApi as LocalConfigurationManager
import app.lighting.ConnectionProvider as LocalFeatureSchemeLoader
import app.cloud.BackupProperty as MigrationType
import app.cloud.NoMigration
import app.progress.ProgressCounter
import app.model3.BatchingClient
import app.model3.ContainerDefinition
import app.model3.ContainerResult as ContainerLights
import app.model3.DeviceData
import app.model3.DeviceAlias as DeviceType
import app.model3.Uuid as DeviceUuid
import app.model3.ResourceId.LocalId as LocalGroupId
import app.model3.LocalPipe
import app.model3.Place as RemoteContainer
import app.model3.ResourceId
import app.model3.RemoteService as RemotePipe
import app.model3.LocalIdValue
import model.asGuid as toDeviceUuid

/**
 * Holds no mutable state of its own; every pass builds fresh composers, validators and trackers,
 * so one instance can serve several exports as long as each pass receives its own
 * UnSyncedDeviceTracker and ProgressCounter.
 */
class ExportHelper(
    private val localPipe: LocalPipe,
    private val remotePipe: RemotePipe,
    private val localConfigurationManager: LocalConfigurationManager,
    private val lightTypeProvider: LightTypeProvider,
    private val iaReadyVersionProvider: IaReadyVersionProvider,
    private val localFeatureSchemeLoader: LocalFeatureSchemeLoader,
    private val emitter: AsyncCalls.EventListener<IotExportEvent>,
) {
    private fun createZoneCalls(
        zones: List<Zone>,
        thinProject: IotThinProject,
    ): List<Call<Triple<ContainerLights, Zone, RemoteContainer.Zone2>>> {
        // requireValue demands that every local zone already has a remote id mapping; the thin
        // containers searched are the zones of all thin groups flattened into one list.
        val zoneCalls = zones.map { zone ->
            localPipe.idMapping().zone(LocalZoneId(zone.id)).requireValue() to zone
        }
        return mapLightsUuidToCalls(zoneCalls, thinProject.groups.map { it.zones }.flatten())
    }

    private fun executeAddOperations(
        projectId: ResourceId.RemoteId,
        additions: List<Triple<Light, ContainerDefinition, ErrorMapper>>,
        unSyncedDevices: UnSyncedDeviceTracker,
    ) {
        // Additions are queued on one composer and sent together by commit(); validation must
        // follow the commit because the queued calls only finish once the batch has run.
        val composer = BatchDeviceAdditionComposer(remotePipe, projectId.value)
        val validator = BatchValidator(BatchValidationMode.AWAIT_ONLY)
        checkInterrupted()
        for ((light, container, errorMapper) in additions) {
            // Faulty or invalid-firmware lights are never sent; they are marked as not in the
            // container so the tracker does not count them as placed, and an event reports the
            // skip.
            if (light.isFaulty()) {
                unSyncedDevices.markNotInContainer(light, container)
                emitter.accept(IotExportEvent.Lights.Light.UploadOfFaultyLightSkipped(light.uuid.toString(), container.id))
                continue
            }
            if (light.hasInvalidFirmware()) {
                unSyncedDevices.markNotInContainer(light, container)
                emitter.accept(IotExportEvent.Lights.Light.UploadOfInvalidFirmwareLightSkipped(light.uuid.toString(), container.id))
                continue
            }
            // Each light's error is passed through the container's own ErrorMapper, and the
            // tracker is updated per light: in the container on success, not in it on error.
            composer.add(container.id, DeviceRef.of(light.uuid))
                .mapError { errorMapper.map(light.uuid.toString(), it) }
                .beforeExecute { emitter.accept(IotExportEvent.Lights.Light.Upload.Started(light.uuid.toString())) }
                .onSuccess { emitter.accept(IotExportEvent.Lights.Light.Upload.Done(light.uuid.toString())) }
                .onSuccess { unSyncedDevices.markInContainer(light, container) }
                .onError { unSyncedDevices.markNotInContainer(light, container) }
                .enqueue()
                .validateWith(validator)
        }
        checkInterrupted()
        composer.commit().execute()
        checkInterrupted()
        validator.validate()
        checkInterrupted()
    }

    private fun executeRemoveOperations(
        projectId: ResourceId.RemoteId,
        removals: List<Triple<DeviceUuid, ContainerDefinition, ErrorMapper>>,
    ) {
        val validator = BatchValidator()
        checkInterrupted()
        // Removals go through an await composer wrapped around a removal composer, both bound to
        // the same remote project id; unlike additions, there is no per-light tracker update here.
        val composer = BatchDeviceRemoveAwaitComposer(
            remotePipe,
            projectId.value,
            BatchDeviceRemovalComposer(remotePipe, projectId.value),
        )
        checkInterrupted()
        for ((uuid, container, errorMapper) in removals) {
            composer.remove(container.id, DeviceRef.of(uuid))
                .mapError { errorMapper.map(uuid.toString(), it) }
                .beforeExecute { emitter.accept(IotExportEvent.Lights.Light.Removal.Started(uuid.toString())) }
                .onSuccess { emitter.accept(IotExportEvent.Lights.Light.Removal.Done(uuid.toString())) }
                .enqueue()
                .validateWith(validator)
        }
        checkInterrupted()
        composer.commit().execute()
        checkInterrupted()
        validator.validate()
        checkInterrupted()
    }

    private fun getUnSyncedLights(
        projectId: ResourceId.RemoteId,
        unSyncedDevices: UnSyncedDeviceTracker,
    ): List<Light> {
        // Turns the remote project id back into the local project, then collects every light of
        // every local group and keeps only those the tracker still reports as unsynced.
        val project = localPipe.idMapping().localProject(projectId).execute()
        checkInterrupted()
        val groups = localPipe.groups().findAll(LocalIdValue(project.value)).execute()
        checkInterrupted()
        return groups.map { it.allLights }.flatten().filter { unSyncedDevices.isUnSynced(it) }
    }

    // Pairs each remote container with the light UUIDs the thin project lists for it.
    private fun <R : RemoteContainer, T> mapLightsUuidToCalls(
        containerCalls: List<Pair<R, T>>,
        thinContainers: List<ThinContainer>,
    ): List<Call<Triple<ContainerLights, T, R>>> =
        containerCalls.map { (remoteContainer, container) ->
            callOn {
                // The first thin container whose settings key equals the remote container key
                // wins; only Device entries count. With no match, or no devices, the call yields
                // an empty UUID list, so every local light becomes an addition.
                val uuids = thinContainers
                    .firstOrNull { it.settings.key == remoteContainer.key }
                    ?.devices?.filterIsInstance<Device>()
                    ?.map { it.uuid }
                // Built from left to right, the triple comes out as (ContainerLights, local
                // container, remote container), which the process methods destructure in that
                // order.
                ContainerLights(uuids ?: emptyList()) to container to remoteContainer
            }
        }

    // Merges local and cloud test results, newest first, and stores the merged ones locally.
    private fun mergeTestResults(
        lightData: LightData,
        deviceData: DeviceData,
    ): LightDataWithFailedTests {
        // Local results come first in the sum, and distinctBy keeps the first of each key after
        // sorting by timestamp, newest first. Example: local [A@5 pass], cloud [A@5 pass, A@7
        // fail] sorts to [A@7, A@5, A@5] and merges to [A@7 fail, A@5 pass].
        val testResults = lightData.testResults
        val cloudTestResults = deviceData.properties.cloudTestResults(lightData.light)
        val mergedTestResults = ((testResults ?: emptyList()) + (cloudTestResults?.testResults ?: emptyList()))
            .sortedByDescending { it.timestamp }
            .distinctBy { TestType(it.testType) to it.timestamp to it.result }
            .toList()
        // Every merged result is saved locally, including ones that came from the local store, so
        // the local store ends up holding the cloud results too.
        for (testResult in mergedTestResults) {
            localPipe.testResults().save(testResult).execute()
        }
        // Failed and missing tests come only from the cloud results and are null when the device
        // properties yield none.
        return LightDataWithFailedTests(
            lightData.copy(testResults = mergedTestResults),
            cloudTestResults?.failedTests,
            cloudTestResults?.missingTests,
        )
    }

    /**
     * Runs the firmware metadata routine synchronously and returns the device as read back
     * afterwards, so the caller sees the remote state after migration rather than the data it
     * sent.
     */
    private fun migrateDeviceType(
        deviceData: DeviceData,
        targetType: DeviceType,
        light: Light,
        lightData: LightData,
        tracker: LightProgressTracker,
        unSyncedDevices: UnSyncedDeviceTracker,
        migration: MigrationType,
    ): DeviceData =
        UpdateDeviceFirmwareMetadataRoutine.Builder()
            .buildLenient(remotePipe)
            .update(
                UpdateDeviceFirmwareMetadataRoutine.UpdateRequest.UpdateRequestBuilder()
                    .setDeviceData(deviceData)
                    .setNextScheme(targetType)
                    .setUuid(deviceData.id)
                    .build(light, migration),
            )
            .recover { error ->
                if (error is UpdateDeviceTypeError) {
                    // The three recover steps each turn one routine error type into the matching
                    // OnlineBackupError carrying the light; any other error is rethrown unchanged
                    // and passes through to the next step.
                    throw OnlineBackupError.DeviceTypeUpdateError(lightData.light, error.fromType, error.toType, error)
                }
                throw error
            }
            .recover { error ->
                if (error is CreateDeviceDataError) {
                    throw OnlineBackupError.DeviceDataCreateError(lightData.light, error.properties, error)
                }
                throw error
            }
            .recover { error ->
                if (error is UpdateDeviceDataError) {
                    throw OnlineBackupError.DeviceDataUpdateError(lightData.light, error.properties, error)
                }
                throw error
            }
            .flatMap {
                // Reads the device again by id after the update; a failed read becomes
                // DeviceDataDownloadError.
                remotePipe.readDevice(deviceData.id)
                    .mapError { OnlineBackupError.DeviceDataDownloadError(lightData.light, it) }
            }
            .onStart {
                emitter.accept(IotExportEvent.LightsData.UploadData.Migration.Started(deviceData.id, targetType.typeName()))
            }
            .onSuccess {
                emitter.accept(IotExportEvent.LightsData.UploadData.Migration.Done(deviceData.id, targetType.typeName()))
            }
            .onStart { tracker.onStarted(light) }
            .onError { unSyncedDevices.markFailed(light) }
            .onSuccess { tracker.onSucceeded(light) }
            .execute()

    private fun migrateDeviceTypeIfNeeded(
        deviceData: DeviceData,
        targetType: DeviceType,
        light: Light,
        lightData: LightData,
        tracker: LightProgressTracker,
        unSyncedDevices: UnSyncedDeviceTracker,
    ): DeviceData {
        // A feature scheme change goes before a device type change when both differ (a device new
        // to the registry has neither): the type follows on the device as migrated.
        val migration = if (deviceData.properties.featureSchemeId() != light.featureSchemeId) {
            // Example: scheme and type both differ, so SystemSoftware runs first; if the device
            // read back still has a different type, a second DeviceType migration runs. With only
            // the type differing, a single DeviceType migration runs.
            MigrationType.SystemSoftware.INSTANCE
        } else if (deviceData.type != targetType) {
            MigrationType.DeviceType.INSTANCE
        } else {
            NoMigration
        }
        val migratedDeviceData = if (migration is MigrationType) {
            migrateDeviceType(deviceData, targetType, light, lightData, tracker, unSyncedDevices, migration)
        } else {
            deviceData
        }
        // The second migration is chained on the device data returned by the first, so it uses the
        // type and properties after the scheme change.
        checkInterrupted()
        if (migration is MigrationType.SystemSoftware && migratedDeviceData.type != targetType) {
            return migrateDeviceType(migratedDeviceData, targetType, light, lightData, tracker, unSyncedDevices, MigrationType.DeviceType.INSTANCE)
        }
        return migratedDeviceData
    }

    private fun readDeviceData(
        lights: List<Light>,
        unSyncedDevices: UnSyncedDeviceTracker,
    ): List<Pair<DeviceData, Light>> {
        // All reads go into one composer and are sent by a single commit; results are collected
        // only afterwards.
        val composer = BatchDeviceReadComposer(remotePipe)
        val devicesWithInfoCalls = lights.map { light ->
            composer.read(DeviceRef.of(light.uuid))
                .recover { error ->
                    if (error !is CompositeException) {
                        throw error
                    }
                    // A CompositeException is split so each inner exception becomes its own
                    // DeviceDataDownloadError for this light; any other error is rethrown as is.
                    throw OnlineBackupError.CompositeError(
                        error.exceptions.mapTo(mutableListOf()) { OnlineBackupError.DeviceDataDownloadError(light, it) },
                    )
                }
                .onError { unSyncedDevices.markFailed(light) }
                .attach(light)
                .enqueue()
        }
        composer.commit().execute()
        // Reads that failed yield null and are dropped, so those lights, already marked failed,
        // get no data operations.
        val devicesWithInfo = devicesWithInfoCalls.mapNotNull { it.getOrNull() }
        checkInterrupted()
        return devicesWithInfo
    }

    private fun addCreateOperationsToBatch(
        properties: List<DeviceProperty>,
        deviceData: DeviceData,
        batchingClient: BatchingClient,
        lightData: LightData,
        unSyncedDevices: UnSyncedDeviceTracker,
        light: Light,
        tracker: LightProgressTracker,
    ): PendingCall<*> =
        if (properties.isNotEmpty()) {
            // The Started event fires while the batch is being built, not when the request runs;
            // Done fires from the call's success.
            emitter.accept(IotExportEvent.LightsData.UploadData.Schema.Started(deviceData.id))
            batchingClient.create(deviceData.id, properties.map { it.toRequest() })
                .onSuccess { emitter.accept(IotExportEvent.LightsData.UploadData.Schema.Done(deviceData.id)) }
                .mapError { error ->
                    OnlineBackupError.DeviceDataCreateError(lightData.light, properties.map { it.toRequest() }, error)
                }
                .onError { unSyncedDevices.markFailed(light) }
                .onStart { tracker.onStarted(light) }
                .onSuccess { tracker.onSucceeded(light) }
                .enqueue()
        } else {
            // When nothing is to be created, an empty call is still returned so the caller can add
            // something to the validator in every case.
            emptyCall().enqueue()
        }

    private fun addDeviceDataOperationsToBatch(
        light: Light,
        registry: CallRegistry,
        mapper: EllaTorMapper,
        deviceData: DeviceData,
        tracker: LightProgressTracker,
        unSyncedDevices: UnSyncedDeviceTracker,
        validator: BatchValidator,
        batchingClient: BatchingClient,
    ) {
        checkInterrupted()
        // Local data and merged test results are gathered first, so the mapper builds properties
        // from the merged results.
        val lightData = loadLightData(light, registry)
        val lightDataWithFailedTests = mergeTestResults(lightData, deviceData)
        checkInterrupted()
        val targetDeviceType = localConfigurationManager.targetDeviceType(localPipe, light)
        val properties = mapper.map(lightDataWithFailedTests)
        checkInterrupted()
        // Migration runs before properties are split, so the existence check below uses the
        // properties of the device as it is after migration.
        val migratedDeviceData = migrateDeviceTypeIfNeeded(
            deviceData,
            targetDeviceType.type,
            light,
            lightDataWithFailedTests.lightData,
            tracker,
            unSyncedDevices,
        )
        val existingProperties = migratedDeviceData.properties.associate { it.name to it }
        // partition puts names missing on the device first. Example: device has {a, b}, mapped
        // properties are {a, c}: c is created and a becomes a candidate for update.
        val (propertiesToCreate, propertiesToUpdate) = properties.partition { !existingProperties.containsKey(it.name) }
        checkInterrupted()
        validator.add(
            addCreateOperationsToBatch(
                propertiesToCreate,
                migratedDeviceData,
                batchingClient,
                lightDataWithFailedTests.lightData,
                unSyncedDevices,
                light,
                tracker,
            ),
        )
        checkInterrupted()
        // When the device yields no defaults, every update candidate is treated as changed, since
        // its values are compared against null.
        val defaultProperties = migratedDeviceData.properties
            .defaultProperties(migratedDeviceData.id, localConfigurationManager, lightTypeProvider, iaReadyVersionProvider)
            ?.associate { it.name to it }
        // Only properties whose values differ from the defaults are updated, keeping the stored version.
        val changedProperties = propertiesToUpdate
            .filter { it.values != defaultProperties?.get(it.name)?.values }
            .map { property ->
                property.copy(version = existingProperties[property.name]?.version ?: property.version).toRequest()
            }
        validator.add(
            addUpdateOperationsToBatch(
                changedProperties,
                migratedDeviceData,
                batchingClient,
                lightData,
                unSyncedDevices,
                light,
                tracker,
            ),
        )
        checkInterrupted()
    }

    /**
     * Mirrors addCreateOperationsToBatch for requests already carrying the stored version; an
     * empty list again yields an empty call.
     */
    private fun addUpdateOperationsToBatch(
        requests: List<DevicePropertyRequest>,
        deviceData: DeviceData,
        batchingClient: BatchingClient,
        lightData: LightData,
        unSyncedDevices: UnSyncedDeviceTracker,
        light: Light,
        tracker: LightProgressTracker,
    ): PendingCall<*> =
        if (requests.isNotEmpty()) {
            emitter.accept(IotExportEvent.LightsData.UploadData.Schema.Started(deviceData.id))
            batchingClient.update(deviceData.id, requests)
                .onSuccess { emitter.accept(IotExportEvent.LightsData.UploadData.Schema.Done(deviceData.id)) }
                .mapError { OnlineBackupError.DeviceDataUpdateError(lightData.light, requests, it) }
                .onError { unSyncedDevices.markFailed(light) }
                .onStart { tracker.onStarted(light) }
                .onSuccess { tracker.onSucceeded(light) }
                .enqueue()
        } else {
            emptyCall().enqueue()
        }

    private fun createSolnoTixCalls(
        daylightAreas: List<SolnoTix>,
        thinProject: IotThinProject,
    ): List<Call<Triple<ContainerLights, SolnoTix, RemoteContainer.SolnoTix2>>> {
        // requireValue demands a remote mapping for every area; thin areas are gathered from each
        // thin group and from each of its zones, the same way updateDevices collects local areas.
        val solnoTixCalls = daylightAreas.map { area ->
            localPipe.idMapping().solnoTix(LocalSolnoTixId(area.id)).requireValue() to area
        }
        return mapLightsUuidToCalls(
            solnoTixCalls,
            thinProject.groups.map { group ->
                group.daylightAreas + group.zones.map { it.daylightAreas }.flatten()
            }.flatten(),
        )
    }

    /**
     * Example: local [a, b], remote [b, c] gives {a} (only local), {c} (only remote) and {b} (in
     * both). subtract and intersect return sets, so duplicate UUIDs collapse.
     */
    private fun diff(
        localUuids: List<DeviceUuid>,
        remoteUuids: List<DeviceUuid>,
    ): ContainerDiff =
        ContainerDiff(localUuids subtract remoteUuids, remoteUuids subtract localUuids, localUuids intersect remoteUuids)

    private fun createGroupCalls(
        groups: List<Group>,
        thinProject: IotThinProject,
    ): List<Call<Triple<ContainerLights, Group, RemoteContainer.Group2>>> {
        val groupCalls = groups.map { group ->
            localPipe.idMapping().group(LocalGroupId(group.id)).requireValue() to group
        }
        // Group containers are matched against the thin groups themselves, not their zones or
        // areas.
        return mapLightsUuidToCalls(groupCalls, thinProject.groups)
    }

    private fun loadLightData(
        light: Light,
        registry: CallRegistry,
    ): LightData {
        // The energy report and test results are tracked in the registry handed in by
        // updateDeviceData, so they are bound to that pass's call.
        val details = localPipe.energyReports().findLastByDevice(light.id).trackCall(registry).execute()
        checkInterrupted()
        val configuration = localConfigurationManager.configuration(localPipe, light)
        checkInterrupted()
        val testResults = localPipe.testResults().forLight(light.id).trackCall(registry).execute()
        checkInterrupted()
        return LightData(light, details, configuration, testResults)
    }

    private fun processSolnoTixCall(
        call: Call<Triple<ContainerLights, SolnoTix, RemoteContainer.SolnoTix2>>,
        additions: MutableList<Triple<Light, ContainerDefinition, ErrorMapper>>,
        removals: MutableList<Triple<DeviceUuid, ContainerDefinition, ErrorMapper>>,
        unSyncedDevices: UnSyncedDeviceTracker,
    ) {
        // Executing the call runs the UUID lookup from mapLightsUuidToCalls. Lights present only
        // locally become additions, only remotely become removals, and those in both are marked as
        // already in the container without any remote call.
        val (containerLights, area, remoteArea) = call.execute()
        val remoteUuids = containerLights.uuids.map { it.toDeviceUuid() }
        val localUuids = area.lights.map { it.uuid }
        val diff = diff(localUuids, remoteUuids)
        val container = ContainerDefinition(remoteArea.key, "bg-led-device-container")
        additions += diff.toAdd.map { uuid ->
            area.lights.first { it.uuid == uuid } to container to SolnoTixErrorMapper(area)
        }
        removals += diff.toRemove.map { uuid -> uuid to container to SolnoTixErrorMapper(area) }
        for (uuid in diff.unchanged) {
            unSyncedDevices.markInContainer(area.lights.first { it.uuid == uuid }, container)
        }
    }

    private fun processGroupCall(
        call: Call<Triple<ContainerLights, Group, RemoteContainer.Group2>>,
        additions: MutableList<Triple<Light, ContainerDefinition, ErrorMapper>>,
        removals: MutableList<Triple<DeviceUuid, ContainerDefinition, ErrorMapper>>,
        unSyncedDevices: UnSyncedDeviceTracker,
    ) {
        val (containerLights, group, remoteGroup) = call.execute()
        val remoteUuids = containerLights.uuids.map { it.toDeviceUuid() }
        // Local membership is taken from assignedLights, while light objects for additions and
        // unchanged entries are looked up in lights.
        val localUuids = group.assignedLights.map { it.uuid }
        val diff = diff(localUuids, remoteUuids)
        val container = ContainerDefinition(remoteGroup.key, "bg-led-device-container")
        additions += diff.toAdd.map { uuid ->
            group.lights.first { it.uuid == uuid } to container to GroupErrorMapper(group)
        }
        removals += diff.toRemove.map { uuid -> uuid to container to GroupErrorMapper(group) }
        for (uuid in diff.unchanged) {
            unSyncedDevices.markInContainer(group.lights.first { it.uuid == uuid }, container)
        }
    }

    private fun processZoneCall(
        call: Call<Triple<ContainerLights, Zone, RemoteContainer.Zone2>>,
        additions: MutableList<Triple<Light, ContainerDefinition, ErrorMapper>>,
        removals: MutableList<Triple<DeviceUuid, ContainerDefinition, ErrorMapper>>,
        unSyncedDevices: UnSyncedDeviceTracker,
    ) {
        val (containerLights, zone, remoteZone) = call.execute()
        val remoteUuids = containerLights.uuids.map { it.toDeviceUuid() }
        // Same diff as for groups, keyed by the zone's remote key and reported through
        // ZoneErrorMapper.
        val localUuids = zone.assignedLights.map { it.uuid }
        val diff = diff(localUuids, remoteUuids)
        val container = ContainerDefinition(remoteZone.key, "bg-led-device-container")
        additions += diff.toAdd.map { uuid ->
            zone.lights.first { it.uuid == uuid } to container to ZoneErrorMapper(zone)
        }
        removals += diff.toRemove.map { uuid -> uuid to container to ZoneErrorMapper(zone) }
        for (uuid in diff.unchanged) {
            unSyncedDevices.markInContainer(zone.lights.first { it.uuid == uuid }, container)
        }
    }

    fun removeFailedDevicesFromContainers(
        projectId: ResourceId.RemoteId,
        unSyncedDevices: UnSyncedDeviceTracker,
    ): Call<Unit> =
        callOn {
            // Returns without building a batch when no failed device is in a container.
            val failedDevices = unSyncedDevices.failedDevicesInContainers()
            if (failedDevices.isEmpty()) {
                return@callOn
            }
            val validator = BatchValidator(BatchValidationMode.AWAIT_ONLY)
            val composer = BatchDeviceRemoveAwaitComposer(
                remotePipe,
                projectId.value,
                BatchDeviceRemovalComposer(remotePipe, projectId.value),
            )
            checkInterrupted()
            // Each failed light is removed from each container the tracker pairs it with; no error
            // mapping or events are attached here, and failures surface only through the
            // validator.
            for ((light, container) in failedDevices) {
                composer.remove(container.id, DeviceRef.of(light.uuid))
                    .enqueue()
                    .validateWith(validator)
            }
            checkInterrupted()
            composer.commit().execute()
            checkInterrupted()
            validator.validate()
            checkInterrupted()
        }

    fun updateDeviceData(
        projectId: ResourceId.RemoteId,
        unSyncedDevices: UnSyncedDeviceTracker,
        progressTracker: ProgressCounter,
    ): Call<Unit> =
        callWithRegistry { bag ->
            checkInterrupted()
            // Only lights the tracker still lists as unsynced are read, updated and later marked
            // synced.
            val unSyncedLights = getUnSyncedLights(projectId, unSyncedDevices)
            checkInterrupted()
            // Progress goes forward once after the download and once after the upload.
            emitter.accept(IotExportEvent.LightsData.DownloadData.Started(progressTracker.current()))
            val devicesWithInfo = readDeviceData(unSyncedLights, unSyncedDevices)
            emitter.accept(IotExportEvent.LightsData.DownloadData.Done(progressTracker.next()))
            // Operations for all lights are queued on one BatchingClient; nothing is sent until
            // the subscription below is executed.
            val batchingClient = BatchingClient(remotePipe.batch())
            checkInterrupted()
            val validator = BatchValidator(BatchValidationMode.AWAIT_ONLY)
            val tracker = LightProgressTracker()
            val mapper = EllaTorMapper(localConfigurationManager, localFeatureSchemeLoader, localPipe)
            for ((deviceData, light) in devicesWithInfo) {
                // Faulty or invalid-firmware lights are marked failed and skipped before any local
                // data is loaded or migration is tried.
                if (light.isFaulty()) {
                    unSyncedDevices.markFailed(light)
                    emitter.accept(IotExportEvent.LightsData.UploadData.UpdateOfFaultyLightSkipped(light.uuid.toString()))
                    continue
                }
                if (light.hasInvalidFirmware()) {
                    unSyncedDevices.markFailed(light)
                    emitter.accept(IotExportEvent.LightsData.UploadData.UpdateOfInvalidFirmwareLightSkipped(light.uuid.toString()))
                    continue
                }
                addDeviceDataOperationsToBatch(light, bag, mapper, deviceData, tracker, unSyncedDevices, validator, batchingClient)
            }
            emitter.accept(IotExportEvent.LightsData.UploadData.Started)
            checkInterrupted()
            // Sends the queued creates and updates; the validator then checks the calls added per
            // light.
            batchingClient.subscribable.subscribe().execute()
            checkInterrupted()
            validator.validate()
            checkInterrupted()
            emitter.accept(IotExportEvent.LightsData.UploadData.Done(progressTracker.next()))
            // Every light the progress tracker returns is marked synced, after validation has
            // finished.
            for (light in tracker.lights()) {
                unSyncedDevices.markSynced(light)
            }
        }

    fun updateDevices(
        thinProject: IotThinProject,
        unSyncedDevices: UnSyncedDeviceTracker,
        progressTracker: ProgressCounter,
    ): Call<Unit> =
        callOn {
            // The remote project id from the thin project is mapped back to the local project, and
            // its groups drive all three container kinds.
            val projectId = thinProject.project.definition.id.toRemoteProjectId()
            val project = localPipe.idMapping().localProject(projectId).execute()
            val groups = localPipe.groups().findAll(LocalIdValue(project.value)).execute()
            val groupCalls = createGroupCalls(groups, thinProject)
            // Zones are loaded per group from the local store, while daylight areas come from the
            // group objects and their zones.
            val zones = groups.map { localPipe.zones().byGroup(it.id).execute() }.flatten()
            val zoneCalls = createZoneCalls(zones, thinProject)
            val daylightAreas = groups.map { group ->
                group.daylightAreas + group.zones.map { it.daylightAreas }.flatten()
            }.flatten()
            val solnoTixCalls = createSolnoTixCalls(daylightAreas, thinProject)
            val additions = ArrayList<Triple<Light, ContainerDefinition, ErrorMapper>>()
            val removals = ArrayList<Triple<DeviceUuid, ContainerDefinition, ErrorMapper>>()
            // All diffs are collected first, then removals run as one batch before additions run
            // as another, each followed by a progress step.
            for (call in groupCalls) {
                processGroupCall(call, additions, removals, unSyncedDevices)
            }
            for (call in zoneCalls) {
                processZoneCall(call, additions, removals, unSyncedDevices)
            }
            for (call in solnoTixCalls) {
                processSolnoTixCall(call, additions, removals, unSyncedDevices)
            }
            emitter.accept(IotExportEvent.Lights.RemovalFromFamilyStarted)
            executeRemoveOperations(projectId, removals)
            emitter.accept(IotExportEvent.Lights.RemovalFromFamilyDone(progressTracker.next()))
            emitter.accept(IotExportEvent.Lights.AddToFamilyStarted)
            executeAddOperations(projectId, additions, unSyncedDevices)
            emitter.accept(IotExportEvent.Lights.AddToFamilyDone(progressTracker.next()))
        }

    // The names IotExporter calls the steps by: the device data upload first, then the removal of
    // the lights whose data failed from their containers; the container upload of the lights.
    fun removeNonExistingGroupZoneAssignments(
        projectId: ResourceId.RemoteId,
        unSyncedDevices: UnSyncedDeviceTracker,
        progressTracker: ProgressCounter,
    ): Call<Unit> = updateDeviceData(projectId, unSyncedDevices, progressTracker)

    /**
     * Delegates to removeFailedDevicesFromContainers with the same arguments.
     */
    fun retrieveDevicesPublisher(projectId: ResourceId.RemoteId, unSyncedDevices: UnSyncedDeviceTracker): Call<Unit> =
        removeFailedDevicesFromContainers(projectId, unSyncedDevices)

    /**
     * Delegates to updateDevices with the same arguments.
     */
    fun uploadDevices(
        thinProject: IotThinProject,
        unSyncedDevices: UnSyncedDeviceTracker,
        progressTracker: ProgressCounter,
    ): Call<Unit> = updateDevices(thinProject, unSyncedDevices, progressTracker)
}
