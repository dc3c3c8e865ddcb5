/*
 * Downloads a project's node tree from the remote service and turns it into backup data.
 * downloadProjectData fetches the tree and sorts its nodes: project children into groups, group
 * children into zones and daylight areas, and zone children into daylight areas. Each node is
 * built by composeGroup, composeZone or composeSolnoTix, which fill in sync metadata. It then
 * creates one container load per sorted node on a single batching client, flushes the batch, and
 * awaits each result's light list. Progress and lifecycle events go to the optional eventListener
 * throughout.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.backup.mapping.copy
import com.rensabex.talsania.backup.mapping.fromJson
import com.rensabex.talsania.backup.mapping.groupFromJson
import com.rensabex.talsania.backup.mapping.parseProjectMetadata
import com.rensabex.talsania.backup.mapping.parseZoneMetadata
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ListenableCall
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.core.data.NodeLayout
import com.rensabex.talsania.core.ext.doOnStart
import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.iot.backup.internal.IotNode.IotDeviceNode
import com.rensabex.talsania.iot.backup.internal.IotNode.IotLightNode
import com.rensabex.talsania.iot.backup.internal.IotNode.IotMappedNode
import com.rensabex.talsania.iot.backup.internal.IotNode.IotNamedNode
import app.progress.ProgressCounter
import app.model3.BatchingClient
import app.model3.ContainerDefinition
import app.model3.ContainerResult
import app.model3.NodeTree
import app.model3.RemoteService
import app.model3.ResourceId.RemoteId
import remote.flush
import remote.subscribe
import remote.toHandle
import util.startTrace
import util.trace
import java.util.Date

/**
 * Base class for IoT downloading.
 */
internal abstract class IotDownloader(
    private val remotePipe: RemoteService,
    private val eventListener: ((IotImportEvent) -> Unit)? = null
) {

    /**
     * The steps run in order inside one cancelable call, and both the tree fetch and the batch
     * flush block until they finish. Events come in this order: ProjectTree Started and Done,
     * ContainerLights Started, then InProgress updates mixed with per-container events, and
     * ContainerLights Done last.
     */
    protected fun downloadProjectData(
        projectId: RemoteId
    ): Call<ProjectData> = cancelableCall { cancelableBag ->

        eventListener?.invoke(IotImportEvent.Download.ProjectTree.Started(projectId))
        // The fetch is registered with cancelableBag before it executes, which ties it to this
        // call's cancellation.
        val projectTree = remotePipe
            .fetchProjectTree(projectId.value)
            .trackCall(cancelableBag)
            .execute()
        eventListener?.invoke(IotImportEvent.Download.ProjectTree.Done(projectId))

        val projectMetadata = parseProjectMetadata(projectTree.metadata)
        val projectDefinition = projectTree.toProjectDefinition()
        // The project's own updatedBy becomes the definition's syncedBy. syncedAt is the local
        // time when this download ran.
        val syncedBy = projectMetadata.updatedBy

        val rawProject = projectMetadata.toProjectNode(
            definition = projectDefinition.copy(
                syncedAt = Date(),
                syncedBy = syncedBy
            ),
            projectName = projectMetadata.name
        )

        // The children are keyed by id, so if two direct children share an id, only the last one
        // is kept before the GROUP filter runs.
        val treeById = projectTree.children.associateBy { it.id }

        // Only direct children of the project with GROUP layout are treated as groups.
        val groupsById: Map<String, NodeTree> = treeById.filterValues { it.layout == NodeLayout.GROUP }

        // Keyed by group id. Each value keeps only that group's direct children with ZONE layout,
        // and a group with no zones maps to an empty list.
        val zonesByGroupId = groupsById
            .mapValues { it.value.children }
            .mapValues { (_, children) ->
                children.filter { node ->
                    node.layout == NodeLayout.ZONE
                }
            }

        // Holds the daylight areas attached directly to a group, keyed by group id. Every group
        // gets a list, even an empty one.
        val solnoTixInGroupById = groupsById.mapValues { (_, groupNode) ->
            groupNode.children.filter {
                it.layout == NodeLayout.DAYLIGHT_AREA_IN_GROUP
            }
        }

        // Re-keys by zone id across all groups, keeping only children with DAYLIGHT_AREA_IN_ZONE
        // layout. If zones in two groups share an id, associate keeps the last one.
        val solnoTixInZonesById = zonesByGroupId
            .values
            .flatten()
            .associate { it.id to it.children }
            .mapValues { (_, it) ->
                it.filter { node ->
                    node.layout == NodeLayout.DAYLIGHT_AREA_IN_ZONE
                }
            }

        // Each compose call stamps its own Date(), so syncedAt values across nodes can differ by
        // the time spent composing.
        val groupsDataMap = groupsById.mapValues { (_, groupNode) ->
            val iotGroup = composeGroup(rawProject, groupNode)
            iotGroup
        }

        val zonesDataMap = zonesByGroupId.mapValues { (_, zoneNodes) ->
            val iotZones = zoneNodes.map { zoneNode ->
                val iotZone = composeZone(rawProject, zoneNode)
                iotZone
            }
            iotZones
        }

        val daylightAreasInGroupDataMap =
            solnoTixInGroupById.mapValues { (_, solnoTixNodes) ->
                solnoTixNodes.map { daylightNode ->
                    val iotSolnoTix = composeSolnoTix(rawProject, daylightNode)
                    iotSolnoTix
                }
            }

        // This map is keyed by zone id, while the in-group daylight map above is keyed by group
        // id.
        val daylightAreasInZoneDataMap =
            solnoTixInZonesById.mapValues { (_, solnoTixNode) ->
                solnoTixNode.map { daylightNode ->
                    val iotSolnoTix = composeSolnoTix(rawProject, daylightNode)
                    iotSolnoTix
                }
            }

        startTrace("Composing devices batch")
        val allGroupNodes: Collection<NodeTree> = groupsById.values
        val allZoneNodes: List<NodeTree> = zonesByGroupId.values.flatten()
        val allSolnoTixInGroupNodes: List<NodeTree> = solnoTixInGroupById.values.flatten()
        val allSolnoTixInZoneNodes: List<NodeTree> = solnoTixInZonesById.values.flatten()

        // Counts every container that will be loaded, one per node. For example, 2 groups, 3
        // zones, 1 group daylight area and 4 zone daylight areas give 10.
        val totalSize = allGroupNodes.size +
            allZoneNodes.size +
            allSolnoTixInGroupNodes.size +
            allSolnoTixInZoneNodes.size

        val progressCounter = ProgressCounter(totalSize)

        eventListener?.invoke(
            IotImportEvent.Download.ContainerLights.Started(progressCounter.progress)
        )

        // One batching client serves all four node kinds. Its listener passes the completed count
        // to the progress counter and ignores its other two arguments.
        val client = remotePipe.createBatchRemotePipe(
            listener = { completed, _, _ ->
                eventListener?.invoke(
                    IotImportEvent.Download.ContainerLights.InProgress(
                        progressCounter.setProgress(completed)
                    )
                )
            }
        ).toHandle()

        // All loadContainer calls are created on the shared client before the flush below, and
        // none of them is awaited yet.
        val groupsDevices = mapIdsToCallMap(
            nodes = allGroupNodes,
            client = client,
            projectId = projectId
        )
        val zonesDevices = mapIdsToCallMap(
            nodes = allZoneNodes,
            client = client,
            projectId = projectId
        )
        val solnoTixInGroupsDevices = mapIdsToCallMap(
            nodes = allSolnoTixInGroupNodes,
            client = client,
            projectId = projectId
        )
        val solnoTixInZonesDevices = mapIdsToCallMap(
            nodes = allSolnoTixInZoneNodes,
            client = client,
            projectId = projectId
        )

        trace()
        // Executes the batched container loads. Results are read only after this returns, through
        // unwrapDeviceResults.
        client.subscribe().flush().execute()
        eventListener?.invoke(
            IotImportEvent.Download.ContainerLights.Done(progressCounter.progress)
        )

        trace()
        // The device maps are keyed by the id of the node whose container was loaded, not by the
        // parent's id. Each unwrap awaits its calls one after another.
        ProjectData(
            project = rawProject,
            projectTree = projectTree,
            groupsDataMap = groupsDataMap,
            zonesDataMap = zonesDataMap,
            daylightAreasInGroupDataMap = daylightAreasInGroupDataMap,
            daylightAreasInZoneDataMap = daylightAreasInZoneDataMap,
            groupDevicesMap = groupsDevices.unwrapDeviceResults(),
            zoneDevicesMap = zonesDevices.unwrapDeviceResults(),
            solnoTixInGroupDevicesMap =
                solnoTixInGroupsDevices.unwrapDeviceResults(),
            solnoTixInZoneDevicesMap =
                solnoTixInZonesDevices.unwrapDeviceResults()
        )
    }

    /**
     * Creates one loadContainer call per node, keyed by node id, and reports start and done events
     * per container. A repeated node id keeps only its last call.
     */
    private fun mapIdsToCallMap(
        nodes: Collection<NodeTree>,
        client: BatchingClient,
        projectId: RemoteId
    ): Map<String, ListenableCall<ContainerResult>> = nodes.associate { node ->
        node.id to client.loadContainer(projectId.value, ContainerDefinition(node.id, "bg-led-device-container"))
            .doOnStart {
                eventListener?.invoke(
                    IotImportEvent.Download.ContainerLights.Container.Started(node.id)
                )
            }
            .doOnSuccess {
                eventListener?.invoke(
                    IotImportEvent.Download.ContainerLights.Container.Done(node.id)
                )
            }
            .toListenable()
    }

    /**
     * Builds a group node whose missing updatedAt and updatedBy fall back to the project's values.
     * The same resolved updatedBy also becomes the definition's syncedBy, so the metadata and
     * definition agree.
     */
    private fun composeGroup(
        rawProject: IotNamedNode,
        remoteGroup: NodeTree,
    ): IotDeviceNode {

        val rawGroupMetadata = groupFromJson(remoteGroup.metadata)
        val groupSyncedBy: String? =
            rawGroupMetadata.updatedBy ?: rawProject.node.updatedBy

        return toGroupNode(
            metadata = rawGroupMetadata.copy(
                updatedAt = rawGroupMetadata.updatedAt ?: rawProject.node.updatedAt,
                updatedBy = groupSyncedBy
            ),
            definition = remoteGroup.toGroupDefinition().copy(
                syncedAt = Date(),
                syncedBy = groupSyncedBy
            )
        )
    }

    /**
     * Uses the same fallback rules as composeGroup, but parses zone metadata and returns a light
     * node.
     */
    private fun composeZone(
        rawProject: IotNamedNode,
        remoteZone: NodeTree,
    ): IotLightNode {

        val rawZoneMetadata = parseZoneMetadata(remoteZone.metadata)
        val zoneSyncedBy: String? = rawZoneMetadata.updatedBy ?: rawProject.node.updatedBy

        return toZoneNode(
            metadata = rawZoneMetadata.copy(
                updatedAt = rawZoneMetadata.updatedAt ?: rawProject.node.updatedAt,
                updatedBy = zoneSyncedBy
            ),
            definition = remoteZone.toZoneDefinition().copy(
                syncedAt = Date(),
                syncedBy = zoneSyncedBy
            )
        )
    }

    /**
     * Uses the same fallback rules as composeGroup, but parses daylight area metadata and returns
     * a mapped node.
     */
    private fun composeSolnoTix(
        rawProject: IotNamedNode,
        remoteSolnoTix: NodeTree,
    ): IotMappedNode {

        val rawSolnoTixMetadata = fromJson(remoteSolnoTix.metadata)
        val solnoTixSyncedBy: String? = rawSolnoTixMetadata.updatedBy
            ?: rawProject.node.updatedBy

        return toSolnoTixNode(
            metadata = rawSolnoTixMetadata.copy(
                updatedAt = rawSolnoTixMetadata.updatedAt ?: rawProject.node.updatedAt,
                updatedBy = solnoTixSyncedBy
            ),
            definition = remoteSolnoTix.toSolnoTixDefinition().copy(
                syncedAt = Date(),
                syncedBy = solnoTixSyncedBy
            )
        )
    }

    /**
     * Awaits each call in map order and keeps only the lights list from its ContainerResult, under
     * the same node id key.
     */
    private fun Map<String, ListenableCall<ContainerResult>>.unwrapDeviceResults(): Map<String, List<String>> =
        map { (nodeId, call) ->
            nodeId to call.awaitResult().lights
        }.toMap()

    /**
     * Result handed to subclasses. groupsDataMap and every devices map are keyed by the node's own
     * id. zonesDataMap and daylightAreasInGroupDataMap are keyed by parent group id, and
     * daylightAreasInZoneDataMap by parent zone id.
     */
    protected data class ProjectData(
        val project: IotNamedNode,
        val projectTree: NodeTree,
        val groupsDataMap: Map<String, IotDeviceNode>,
        val zonesDataMap: Map<String, List<IotLightNode>>,
        val daylightAreasInGroupDataMap: Map<String, List<IotMappedNode>>,
        val daylightAreasInZoneDataMap: Map<String, List<IotMappedNode>>,
        val groupDevicesMap: Map<String, List<String>>,
        val zoneDevicesMap: Map<String, List<String>>,
        val solnoTixInGroupDevicesMap: Map<String, List<String>>,
        val solnoTixInZoneDevicesMap: Map<String, List<String>>
    )
}
