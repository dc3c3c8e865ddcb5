/*
 * Turns one locally stored project into an indented JSON string. convert builds a tree with the
 * project at the root. Its children are group nodes, which hold zone and daylight-area nodes, and
 * zones hold their own daylight areas. Each builder returns its node together with the unsynced
 * devices gathered from failedToSyncContributorLights, and these collected lists are passed up
 * into the project metadata. Separately, each light in the groups' totalLights becomes a flat
 * device entry whose scheme data comes from the lazily built EllaTorMapper. Every lookup goes
 * through localPipe and the lighting API, and each execute() call runs inside the callOn block
 * that convert opens.
 */
package com.rensabex.talsania.local.backup

import app.codec.util.format
import com.rensabex.talsania.backup.ext.findById
import com.rensabex.talsania.backup.ext.findProject
import com.rensabex.talsania.backup.ext.listByProject
import com.rensabex.talsania.backup.mapping.LightData
import com.rensabex.talsania.backup.mapping.LightDataWithFailedTests
import com.rensabex.talsania.backup.mapping.fromGroup
import com.rensabex.talsania.backup.mapping.groupToJson
import com.rensabex.talsania.backup.mapping.projectToJson
import com.rensabex.talsania.backup.mapping.summarizeGroups
import com.rensabex.talsania.backup.mapping.toBackup
import com.rensabex.talsania.backup.mapping.toJson
import com.rensabex.talsania.backup.mapping.toJsonProperties
import com.rensabex.talsania.backup.mapping.toZoneMetadata
import com.rensabex.talsania.backup.mapping.zoneMetadataToJson
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.local.backup.models.LocalBackupLayout
import com.rensabex.talsania.local.backup.models.LocalDeviceData
import com.rensabex.talsania.local.backup.models.LocalDeviceSchemeData
import com.rensabex.talsania.local.backup.models.LocalNodeData
import com.rensabex.talsania.local.backup.models.LocalNodeDevice
import com.rensabex.talsania.local.backup.models.LocalProjectData
import com.rensabex.talsania.local.backup.models.LocalProjectNodeData
import com.rensabex.talsania.local.backup.serializer.LocalBackupLayoutSerializer
import com.rensabex.talsania.network.parsers.RawStringSerializer
import com.squareup.moshi.Moshi
import app.ellator.IdGenerator
import app.ellator.EllaTorMapper
import app.lighting.AppConfig
import app.lighting.ConnectionProvider
import app.lighting.LightingApi
import app.model3.Converter
import app.model3.EmergencyTestType2
import app.model3.IncompleteDevice
import app.model3.LocalPipe
import app.model3.ResourceId
import app.model3.UnSyncedDevice
import app.model3.asLocalIdOrNull
import app.model3.toLocalId
import model.toSolnoTixId

/**
 * Implements Converter, so callers get a Call<String> from convert rather than the JSON directly.
 */
class LocalExporter(
    private val localPipe: LocalPipe,
    private val config: AppConfig,
    private val localConfigurationManager: LightingApi,
    private val localFeatureSchemeLoader: ConnectionProvider
) : Converter {

    /**
     * Built on first use. The layout serializer is rooted at config.onlineBackupLayoutRoot, so the
     * layout values written into each node are encoded relative to that root.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().add(
            RawStringSerializer()
        )
            .add(LocalBackupLayoutSerializer(config.onlineBackupLayoutRoot))
            .build()
    }

    /**
     * Built on first use from the same three dependencies the exporter holds. buildDeviceData uses
     * it to produce the per-light scheme data.
     */
    private val converter: EllaTorMapper by lazy {
        EllaTorMapper(
            localConfigurationManager,
            localFeatureSchemeLoader,
            localPipe
        )
    }

    /**
     * The project setting's id must convert to a local id to list groups. If it does not, groups
     * is empty, and the project then has no child nodes and no devices.
     */
    override fun convert(id: ResourceId): Call<String> = callOn {
        val projectResource = findProject(localPipe, id)

        val projectSetting = findById(localPipe, id)
        val groups = asLocalIdOrNull(projectSetting.id)?.let {
            listByProject(localPipe, it)
        }.orEmpty()

        // Group nodes are built before the project metadata because their unsynced-device lists
        // feed projectToJson below.
        val projectChildren = groups.map { group -> buildGroupNode(group) }
        val groupData = summarizeGroups(groups)
        val project = projectToJson(
            data = projectSetting,
            groupData = groupData,
            config = config,
            unsyncedIncompleteDevices
            = null,
            unSyncedDevices = projectChildren.flatMap { it.unSyncedDevices }
        )
        // If no project resource is found, id and version are null and the metadata is resolved
        // under a freshly generated id instead of a name.
        val projectNode = LocalProjectNodeData(
            name = projectResource?.name,
            id = projectResource?.key,
            version = projectResource?.value,
            metadata = project.resolve(
                projectResource?.name ?: IdGenerator.newPId()
            ),
            children = projectChildren.map { it.node }
        )

        // The flat device list is derived from totalLights of every group, independently of the
        // node tree. A light can therefore appear both as a node device and as a device entry.
        val lights = groups.flatMap { it.totalLights }
        val projectDataList = lights.map { light -> buildDeviceData(light) }
        val projectData = LocalProjectData(
            root = projectNode, devices = projectDataList
        )
        // Two-space indentation makes the output human-readable. Serialization errors surface
        // through the surrounding Call.
        moshi.adapter(LocalProjectData::class.java).indent("  ").toJson(projectData)
    }

    /**
     * Runs one blocking query after another for the group: template, energy report, place
     * resource, settings, and the function and duration emergency tests. All of them feed
     * fromGroup.
     */
    private fun buildGroupNode(sourceGroup: Group): NodeWithUnsyncedDevices {
        val deviceTypeScheme =
            localConfigurationManager.groupTemplate(
                localPipe,
                sourceGroup
            )
        val report = localPipe.energyApi().byGroup(sourceGroup.groupId).execute()
        val groupResource = localPipe.placeApi().group(sourceGroup.groupId.toLocalId()).valueOrNull
        val settings = localPipe.groupQueries().settings(sourceGroup.groupId).execute()
        val emergencyFunction = localPipe.emergencyTests().forGroup(
            sourceGroup.groupId,
            EmergencyTestType2.EmergencyFunction
        ).execute()
        val durationFunction = localPipe.emergencyTests().forGroup(
            sourceGroup.groupId,
            EmergencyTestType2.EmergencyDuration
        ).execute()
        // When the group has no template, an empty property map is passed, so groupSource is still
        // built.
        val groupSource = fromGroup(
            sourceGroup,
            report,
            deviceTypeScheme?.properties.orEmpty(),
            settings,
            emergencyFunction,
            durationFunction
        )

        // A missing place resource leaves the node's id, name and version null, and the properties
        // fall back to a generated group id.
        val groupProperty = groupToJson(groupSource).resolve(
            groupResource?.name ?: IdGenerator.newGId()
        )

        val zones = sourceGroup.zones.map { zone ->
            buildZoneNode(zone)
        }
        val daylightAreas = sourceGroup.daylightAreas.map { area ->
            buildAreaNode(
                area,
                LocalBackupLayout.DAYLIGHT_AREA_IN_GROUP
            )
        }

        // Zones come first, then daylight areas, and that order is kept in subGroups.
        val children = zones.map { it.node } + daylightAreas.map { it.node }

        // Only lights outside SolnoTix areas are listed directly on the group. Area lights are
        // listed on their own area nodes.
        val nonSolnoTixLights = sourceGroup.nonSolnoTixLights
        val devices = nonSolnoTixLights.map { light ->
            light.toNodeDevice()
        }
        val node = LocalNodeData(
            id = groupResource?.key,
            layout = LocalBackupLayout.GROUP,
            properties = groupProperty,
            name = groupResource?.name,
            version = groupResource?.value,
            devices = devices,
            subGroups = children
        )

        // The group's own failed lights are tagged with the group key, followed by the zones' and
        // then the areas' lists. For example, 2 failed group lights plus 1 from a zone and 0 from
        // areas gives 3 entries.
        return NodeWithUnsyncedDevices(
            node,
            sourceGroup.failedToSyncContributorLights.toRemoteContainers(
                groupResource?.key
            ) + (
                zones.flatMap { it.unSyncedDevices } + daylightAreas.flatMap {
                        area ->
                    area.unSyncedDevices
                }
                )
        )
    }

    /**
     * Mirrors buildGroupNode for a zone. Settings are read from the group that owns the zone,
     * found through groupOfZone, not from the zone itself.
     */
    private fun buildZoneNode(sourceZone: Zone): NodeWithUnsyncedDevices {
        val deviceTypeScheme =
            localConfigurationManager
                .zoneTemplate(localPipe, sourceZone)
        val report =
            localPipe.energyApi().byZone(sourceZone.id).execute()
        val zoneResource = localPipe.placeApi().zone(sourceZone.id.toProjectId()).valueOrNull
        val group =
            localPipe.groupQueries().groupOfZone(sourceZone.id).execute()
        val settings = localPipe.groupQueries().settings(group.groupId).execute()
        val emergencyFunction = localPipe.emergencyTests().forZone(
            sourceZone.id,
            EmergencyTestType2.EmergencyFunction
        ).execute()
        val durationFunction =
            localPipe.emergencyTests().forZone(
                sourceZone.id,
                EmergencyTestType2.EmergencyDuration
            ).execute()

        val zoneSource = toZoneMetadata(
            sourceZone,
            report,
            deviceTypeScheme?.properties.orEmpty(),
            settings,
            emergencyFunction,
            durationFunction
        )

        val zoneProperty = zoneMetadataToJson(zoneSource)
            .resolve(
                zoneResource?.name ?: IdGenerator.newZId()
            )
        // Areas inside a zone use the ZONE variant of the daylight-area layout, which
        // distinguishes them from areas placed directly in a group.
        val daylightAreas = sourceZone.daylightAreas.map { area ->
            buildAreaNode(
                area,
                LocalBackupLayout.DAYLIGHT_AREA_IN_ZONE
            )
        }
        val children = daylightAreas.map { it.node }
        val nonSolnoTixLights = sourceZone.nonSolnoTixLights
        val nodeDevices = nonSolnoTixLights.map { it.toNodeDevice() }
        val node = LocalNodeData(
            id = zoneResource?.key,
            layout = LocalBackupLayout.ZONE,
            properties = zoneProperty,
            name = zoneResource?.name,
            version = zoneResource?.value,
            devices = nodeDevices,
            subGroups = children
        )

        // The zone's own failed lights come first, then those of its areas. Each list keeps the
        // parent key of the node it came from.
        return NodeWithUnsyncedDevices(
            node,
            sourceZone.failedToSyncContributorLights.toRemoteContainers(zoneResource?.key) + daylightAreas.flatMap { area -> area.unSyncedDevices })
    }

    /**
     * Always produces a leaf: subGroups is empty, and every light of the area becomes a node
     * device, not just the non-SolnoTix ones.
     */
    private fun buildAreaNode(
        sourceArea: SolnoTix,
        layout: LocalBackupLayout
    ): NodeWithUnsyncedDevices {
        val areaResource = localPipe.placeApi().solnoTix(sourceArea.id.toSolnoTixId()).valueOrNull
        // No template or energy queries are made here. The properties come only from the area
        // object.
        val areaSource = toBackup(sourceArea)
        val areaProperty = toJson(areaSource)
            .resolve(areaResource?.name ?: IdGenerator.newDaId())
        val node = LocalNodeData(
            id = areaResource?.key,
            layout = layout,
            properties = areaProperty,
            name = areaResource?.name,
            version = areaResource?.value,
            devices = sourceArea.lights.map { light -> light.toNodeDevice() },
            subGroups = emptyList()
        )
        return NodeWithUnsyncedDevices(
            node,
            sourceArea.failedToSyncContributorLights.toRemoteContainers(areaResource?.key)
        )
    }

    /**
     * Each scheme from mapBackupData becomes one LocalDeviceSchemeData. The inner value of each
     * data entry is unwrapped, and the version is taken from versionOrZero.
     */
    private fun buildDeviceData(source: Light): LocalDeviceData {
        val light = buildLightContext(source)
        val deviceScheme =
            localConfigurationManager.deviceTypeSchemes(
                localPipe, source
            )
        val data = LocalDeviceData(
            id = source.uuid.toString(),
            deviceType = deviceScheme.deviceType.format(),
            schemes = converter.mapBackupData(
                light
            ).map { scheme ->
                scheme.toJsonProperties()
            }.map { deviceSchemeJson ->
                LocalDeviceSchemeData(
                    id = deviceSchemeJson.scheme.format(),
                    data = deviceSchemeJson.data.mapValues { entry -> entry.value.value },
                    version = deviceSchemeJson.versionOrZero
                )
            }
        )

        return data
    }

    /**
     * Collects the energy report, template and ownership data for one light, all keyed by its MAC
     * address except the template.
     */
    private fun buildLightContext(source: Light): LightDataWithFailedTests {
        val lightReport =
            localPipe.energyApi().byLight(source.macAddress).execute()
        val lightTemplate =
            localConfigurationManager.lightTemplate(localPipe, source)
        val lightData = LightData(
            source = source,
            report = lightReport,
            lightTemplate = lightTemplate,
            lightOwnershipData
            = localPipe.ownershipApi().forLight(
                source.macAddress
            ).execute()
        )
        return LightDataWithFailedTests(contexts = lightData)
    }

    /**
     * The node device's name is the MAC address text, not a user-given name.
     */
    private fun Light.toNodeDevice(): LocalNodeDevice = LocalNodeDevice(
        id = uuid.toString(),
        name = macAddress.text
    )

    /**
     * When the parent node has no resource key, each unsynced device gets a fixed placeholder
     * parentId string rather than null.
     */
    private fun List<IncompleteDevice>.toRemoteContainers(id: String?): List<UnSyncedDevice> =
        map {
            UnSyncedDevice(
                incompleteDevice = it,
                parentId = id ?: "Remote container ID does not exist"
            )
        }


    /**
     * Pairs a node with the unsynced devices found beneath it, so that callers can concatenate
     * those lists upward to the project.
     */
    private data class NodeWithUnsyncedDevices(
        val node: LocalNodeData,
        val unSyncedDevices: List<UnSyncedDevice>,

        )

}
