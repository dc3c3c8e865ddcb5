/*
 * Downloads a remote lighting project and rebuilds it as a tree of groups, zones and daylight
 * areas that hold light snapshots. download fetches the project data.
 * getLightAndIncompleteDevicesMaps then reads every light's device data through one composed batch
 * and turns each result into a scheme, keeping devices that fail to convert as incomplete ones.
 * Converted lights are attached to their containers through buildZones, buildDaylightAreas and
 * resolveDevices, while incomplete ones become unsynced devices tied to a container id. A single
 * unsupported schema marks the whole project unsupported and skips the tree.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.backup.mapping.DeviceSchemeMapper
import com.rensabex.talsania.backup.mapping.parseIncompleteDevice
import com.rensabex.talsania.backup.mapping.parseIncompleteDevices
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.backup.UnsupportedSchemasException
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.ext.doOnStart
import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceReadComposer
import java.util.Date
import app.lighting.ConnectionProvider
import app.lighting.GroupQuery
import app.logging.logErrorThrowable
import app.lookup.LightTypeResolver
import app.lookup.ProductResolver
import app.model3.DeviceData
import app.model3.IncompleteDevice
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.UnSyncedDevice
import app.progress.ProgressCounter
import app.sync.IotLightSnapshot
import updates.createUpdater
import app.codec.util.rethrowIfInterrupted

/**
 * When eventListener is non-null it receives start, per-light, progress and done events for the
 * lights phase; a null listener makes each of these calls a no-op.
 */
internal class IotFullDownloader(
    private val remotePipe: RemoteService,
    private val iaReadyVersionProvider: ProductResolver,
    schemesProvider: GroupQuery,
    lightTypeProvider: LightTypeResolver,
    localFeatureSchemeLoader: ConnectionProvider,
    private val eventListener: ((IotImportEvent) -> Unit)?
) : IotDownloader(remotePipe, eventListener) {

    /**
     * One mapper instance serves every device and builds its scheme from raw schemes, device type
     * and added date.
     */
    private val projectMapper = DeviceSchemeMapper(
        schemesProvider,
        lightTypeProvider,
        iaReadyVersionProvider,
        localFeatureSchemeLoader
    )

    // Looks through groups, zones and daylight areas (in that order) for the device's metadata.
    private fun findDeviceDate(
        itemId: UuidCase,
        project: ProjectData
    ): Date? {
        // Each uuid is wrapped with UuidCase.of before comparing, and the elvis chain moves to the
        // next kind of container only when find returns null, so the first hit ends the search.
        val foundDevice = project.run {
            groupsDataMap.values.flatMap { it.node.targetDevices }
                .find { UuidCase.of(it.uuid) == itemId }
                ?: zonesDataMap.values.toList().flatten()
                    .flatMap { it.node.deviceMetadata }
                    .find { UuidCase.of(it.uuid) == itemId }
                ?: daylightAreasInGroupDataMap.values.toList().flatten()
                    .flatMap { it.node.deviceMetadata }
                    .find { UuidCase.of(it.uuid) == itemId }
                ?: daylightAreasInZoneDataMap.values.toList().flatten()
                    .flatMap { it.node.deviceMetadata }
                    .find { UuidCase.of(it.uuid) == itemId }
        }

        // addedAt is a string read as epoch milliseconds, so "1500" gives Date(1500L), while a
        // missing or non-numeric value such as "abc" gives null.
        return foundDevice?.addedAt?.toLongOrNull()?.let(::Date)
    }

    /**
     * Returns the lights that mapped to a scheme, the devices that could not be converted, and
     * whether every scheme was supported.
     */
    private fun getLightAndIncompleteDevicesMaps(
        project: ProjectData
    ): Triple<Map<String, IotLightSnapshot>, Map<String, IncompleteDevice>, Boolean> {
        // Light ids come from all four device maps, and this one list sets the progress total,
        // drives the reads and is later searched again in mapLightsToGroupIds.
        val lights = project.run {
            groupDevicesMap.values.flatten() +
                    zoneDevicesMap.values.flatten() +
                    solnoTixInGroupDevicesMap.values.flatten() +
                    solnoTixInZoneDevicesMap.values.flatten()
        }

        var isProjectSupported = true

        val progress = ProgressCounter(lights.size)
        eventListener?.invoke(IotImportEvent.Download.LightsData.Started(progress.progress))

        // Each batch progress value passes through the counter, so InProgress carries the
        // counter's progress rather than the raw value.
        val composedBatchProgressCallback = createUpdater {
            eventListener?.invoke(IotImportEvent.Download.LightsData.InProgress(progress.setProgress(it)))
        }

        val deviceComposer: BatchDeviceReadComposer =
            BatchDeviceReadComposer(remotePipe, composedBatchProgressCallback)
        // Each read is registered on the shared composer and wrapped with per-light start and done
        // events; toListenable lets its result be awaited below.
        val deviceDataCallMap: Map<String, DelegatingCall<DeviceData>> = lights
            .associateWith { light ->
                deviceComposer.readDevice(UuidCase.of(light))
                    .doOnStart { eventListener?.invoke(IotImportEvent.Download.LightsData.Light.Started(light)) }
                    .doOnSuccess {
                        eventListener?.invoke(
                            IotImportEvent.Download.LightsData.Light.Done(
                                light
                            )
                        )
                    }
                    .toListenable()
            }

        // Runs only after every read has been registered, so this one composed call covers all of
        // them; results are then taken from the individual calls.
        deviceComposer.compose().execute()

        val devices = deviceDataCallMap.mapValues { it.value.awaitResult() }

        val lightsWithData = mutableMapOf<String, IotLightSnapshot>()
        val incompleteDevices = mutableMapOf<String, IncompleteDevice>()

        // A failing device does not stop the loop; each device is handled on its own.
        devices.forEach { (machineId, deviceData) ->
            try {
                project.run {
                    val date = findDeviceDate(UuidCase.of(machineId), this)

                    val scheme = projectMapper.createDeviceScheme(
                        machineId,
                        deviceData.schemes,
                        deviceData.type,
                        date
                    )
                    lightsWithData[machineId] = IotLightSnapshot(scheme)
                }
            } catch (t: Throwable) {
                when (t) {
                    is UnsupportedSchemasException -> {
                        logErrorThrowable(
                            t,
                            "Project is not supported by the app because of unsupported schemas."
                        )
                        // The device is left out of both maps, and the cleared flag makes download
                        // return an empty, unsupported project.
                        isProjectSupported = false
                    }

                    else -> {
                        // An interruption is rethrown so cancellation is not recorded as a
                        // conversion error; any other failure keeps the device as an incomplete
                        // one parsed from its raw schemes.
                        t.rethrowIfInterrupted()
                        logErrorThrowable(t, "Cannot convert device data to normal device.")
                        incompleteDevices[machineId] = parseIncompleteDevice(machineId, deviceData.schemes)
                    }
                }

            }
        }
        eventListener?.invoke(IotImportEvent.Download.LightsData.Done(progress.progress))

        // Read-only copies of the mutable builders are returned.
        return Triple(lightsWithData.toMap(), incompleteDevices.toMap(), isProjectSupported)
    }

    /**
     * Pairs each incomplete device with the id of the first container that lists it, checking
     * groups, zones, daylight areas in groups, then daylight areas in zones.
     */
    private fun mapLightsToGroupIds(
        project: ProjectData,
        incompleteDevices: Map<String, IncompleteDevice>
    ): List<UnSyncedDevice> {
        return project.run {
            val hashGroups =
                groupDevicesMap.toList() + zoneDevicesMap.toList() +
                        solnoTixInGroupDevicesMap.toList() + solnoTixInZoneDevicesMap.toList()

            incompleteDevices.map {
                // first throws if no container lists the id, but every incomplete id came from
                // these same four maps, so a match exists.
                val group = hashGroups.first { x -> it.key in x.second }.first

                UnSyncedDevice(
                    it.value,
                    group
                )
            }
        }
    }

    /**
     * A null node list, as for a container with no daylight areas, gives an empty list.
     */
    private fun buildDaylightAreas(
        registeredSolnoTixNodes: List<IotNode.IotMappedNode>?,
        registeredSolnoTixDevicesMap: Map<String, List<String>>,
        lightsWithData: Map<String, IotLightSnapshot>
    ): List<IotSolnoTix> = registeredSolnoTixNodes?.map { solnoTix ->
        IotSolnoTix(
            solnoTix,
            resolveDevices(solnoTix.definition.id, registeredSolnoTixDevicesMap, lightsWithData)
        )
    } ?: emptyList()

    /**
     * Ids with no snapshot, such as incomplete or unsupported devices, are dropped, so ids [a, b]
     * with only a converted yield one snapshot; a null or unknown nodeId yields an empty list.
     */
    private fun resolveDevices(
        nodeId: String?,
        registeredSolnoTixDevicesMap: Map<String, List<String>>,
        lightsWithData: Map<String, IotLightSnapshot>
    ): List<IotLightSnapshot> = registeredSolnoTixDevicesMap[nodeId]?.mapNotNull {
        lightsWithData[it]
    }
        ?: emptyList()

    /**
     * Each zone gets its direct lights plus the daylight areas keyed by its id, and the devices of
     * those areas are taken from solnoTixInZoneDevicesMap.
     */
    private fun buildZones(
        registeredZoneNodes: List<IotNode.IotLightNode>?,
        zoneDevicesMap: Map<String, List<String>>,
        daylightAreasInZoneDataMap: Map<String, List<IotNode.IotMappedNode>>,
        solnoTixInZoneDevicesMap: Map<String, List<String>>,
        lightsWithData: Map<String, IotLightSnapshot>
    ): List<IotZone> = registeredZoneNodes?.map { zone ->
        IotZone(
            zone,
            buildDaylightAreas(
                daylightAreasInZoneDataMap[zone.definition.id],
                solnoTixInZoneDevicesMap,
                lightsWithData
            ),
            resolveDevices(zone.definition.id, zoneDevicesMap, lightsWithData)
        )
    } ?: emptyList()

    /**
     * Runs the whole import as one cancelable call, with the project download tracked in the
     * call's bag.
     */
    fun download(
        projectId: ResourceId.RemoteId
    ): Call<IotProject> = cancelableCall { bag ->
        val project = downloadProjectData(projectId).trackCall(bag).execute()
        val incompleteFromMetadata = project.projectTree.metadata.parseIncompleteDevices()
        // Runs for unsupported projects too, because the support flag is only known after all
        // lights have been read.
        val (lightsWithData, incompleteDevices, isSupported) = getLightAndIncompleteDevicesMaps(project)

        if (isSupported) {
            val unsyncedDevices = mapLightsToGroupIds(project, incompleteDevices)

            // Zones and group-level daylight areas are looked up by each group's key, while the
            // zone-level maps are passed whole and indexed per zone inside buildZones.
            val groups = project.groupsDataMap.map {
                val groupId = it.key

                IotGroup(
                    data = it.value,
                    zones = buildZones(
                        project.zonesDataMap[groupId],
                        project.zoneDevicesMap,
                        project.daylightAreasInZoneDataMap,
                        project.solnoTixInZoneDevicesMap,
                        lightsWithData
                    ),
                    daylightAreas = buildDaylightAreas(
                        project.daylightAreasInGroupDataMap[groupId],
                        project.solnoTixInGroupDevicesMap,
                        lightsWithData
                    ),
                    lights = resolveDevices(groupId, project.groupDevicesMap, lightsWithData)
                )
            }

            // Unsynced devices combine those parsed from project metadata with those whose device
            // data could not be converted.
            IotProject(
                projectTree = project.projectTree,
                project = project.project,
                groups = groups,
                unSyncedDevices = incompleteFromMetadata + unsyncedDevices
            )
        } else {
            // The project and tree are kept, but groups and all unsynced devices are dropped,
            // including those parsed from metadata.
            IotProject(
                projectTree = project.projectTree,
                project = project.project,
                groups = emptyList(),
                unSyncedDevices = emptyList(),
                isSupported = false
            )
        }
    }
}
