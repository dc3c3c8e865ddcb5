/*
 * Builds zone, daylight-area (solnoTix) and group node definitions by combining local API lookups
 * with nodes found in a supplied NodeTree. Each lookup method runs inside a cancelableCall and
 * tracks every sub-call on the same bag. It first works out whichever of the local or remote
 * identifier it was not given, then asks the local API for the owning group or zone and searches
 * the tree for matching nodes. A parent missing from the tree is replaced by its local place
 * record, while a missing child definition stays null. The project definition always comes from
 * the tree through project(), and Factory binds the API services so one provider is made per tree.
 */
package com.rensabex.talsania.iot.backup.export

import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.data.NodeLayout
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.requireValue
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.iot.backup.internal.toSolnoTixDefinition
import com.rensabex.talsania.iot.backup.internal.toGroupDefinition
import com.rensabex.talsania.iot.backup.internal.toProjectDefinition
import com.rensabex.talsania.iot.backup.internal.toZoneDefinition
import app.model3.ApiServices
import app.model3.NodeTree
import app.model3.Place
import app.model3.ResourceId
import model.filterByLayout
import model.findNode
import model.toSolnoTixLocalId
import model.toGroupLocalId
import model.toLongValue
import model.toSlaveId
import model.toZoneLocalId
import app.util3.toPair

internal class TrustRemoteNodeDefinitionProvider(
    private val localPipe: ApiServices,
    private val tree: NodeTree
) : NodeDefinitionProvider {
    /**
     * Reads the project straight from the tree, so no API call is involved; the result is nullable
     * even though every caller below passes it through requireValue.
     */
    override fun project(): Call<Place.Project?> =
        callOn {
            tree.toProjectDefinition()
        }

    /**
     * Needs both identifiers: the remote one to match the zone node in the tree, and the local one
     * to ask the group API which group owns the zone.
     */
    override fun zone(
        id: ResourceId
    ): Call<NodeDefinitionProvider.ZoneNodeDefinition> =
        cancelableCall { bag ->
            val remoteId = when (id) {
                is ResourceId.LocalId -> localPipe
                    .provideTestResultApi()
                    .zonePlace(id)
                    .mapSuccess {
                        // A missing place or key leaves remoteId null, and that null is then
                        // handed to findNode as the zone id to match.
                        it?.key?.fromString()
                    }
                    .trackCall(bag)
                    .execute()
                is ResourceId.RemoteId -> id
            }

            // For a RemoteId the local zone is fetched through zoneByRemoteId, and its id is
            // converted back to a zone local id.
            val localId = when (id) {
                is ResourceId.LocalId -> id
                is ResourceId.RemoteId -> localPipe
                    .provideTestResultApi()
                    .zoneByRemoteId(id)
                    .trackCall(bag)
                    .execute()
                    .id
                    .toZoneLocalId()
            }

            // The group API expects a slave id, so the zone's local value is converted before the
            // lookup.
            val group = localPipe
                .provideGroupApi()
                .groupOfZone(localId.value.toSlaveId())
                .trackCall(bag)
                .execute()

            val placeGroup = localPipe
                .provideTestResultApi()
                .groupPlace(group.groupId.toGroupLocalId())
                .trackCall(bag)
                .requireValue()

            // The group key from the place record locates the group node, and the zone is then
            // searched only from that node, so a zone under another group is not matched.
            val groupNode = tree.findNode(NodeLayout.GROUP, placeGroup.key)
            val zoneNode = groupNode?.findNode(NodeLayout.ZONE, remoteId?.value)
            val projectDef = project().trackCall(bag).requireValue()

            // The group slot falls back to placeGroup when the tree has no matching group, while
            // the zone slot is simply null.
            NodeDefinitionProvider.ZoneNodeDefinition(
                projectDef,
                groupNode?.toGroupDefinition() ?: placeGroup,
                zoneNode?.toZoneDefinition()
            )
        }

    override fun solnoTix(
        id: ResourceId
    ): Call<NodeDefinitionProvider.SolnoTixNodeDefinition> =
        cancelableCall { bag ->
            val remoteId = when (id) {
                is ResourceId.LocalId -> localPipe
                    .provideTestResultApi()
                    .solnoTixPlace(id)
                    .mapSuccess {
                        it?.key?.fromString()
                    }
                    .trackCall(bag)
                    .execute()
                is ResourceId.RemoteId -> id
            }

            val localId = when (id) {
                is ResourceId.LocalId -> id
                is ResourceId.RemoteId -> localPipe
                    .provideTestResultApi()
                    .solnoTixByRemoteId(id)
                    .trackCall(bag)
                    .execute()
                    .id
                    .toSolnoTixLocalId()
            }

            // valueOrNull lets a daylight area with no zone give null here, which selects the
            // group branch below.
            val zone = localPipe
                .provideZoneSettingsApi()
                .zoneOfSolnoTix(localId.value.toLongValue())
                .trackCall(bag)
                .valueOrNull()

            // The daylight area lives either in a zone or directly in a group
            val pair = if (zone != null) {
                val placeZone = localPipe
                    .provideTestResultApi()
                    .zonePlace(zone.id.toZoneLocalId())
                    .trackCall(bag)
                    .requireValue()

                // The zone is looked for among the direct children of every group-layout node,
                // matching both ZONE layout and the place key as id.
                val zoneNode = tree
                    .filterByLayout(NodeLayout.GROUP)
                    .flatMap {
                        it.children
                    }
                    .find {
                        it.layout == NodeLayout.ZONE &&
                            it.id == placeZone.key
                    }

                val solnoTixNode = zoneNode?.findNode(
                    NodeLayout.DAYLIGHT_AREA_IN_ZONE,
                    remoteId?.value
                )

                (zoneNode?.toZoneDefinition() ?: placeZone).toPair(
                    solnoTixNode?.toSolnoTixDefinition()
                )
            } else {
                // A daylight area placed directly in a group is resolved through groupOfSolnoTix
                // and matched with the in-group layout instead of the in-zone one.
                val group = localPipe
                    .provideGroupApi()
                    .groupOfSolnoTix(localId.value.toLongValue())
                    .trackCall(bag)
                    .execute()

                val placeGroup = localPipe
                    .provideTestResultApi()
                    .groupPlace(group.groupId.toGroupLocalId())
                    .trackCall(bag)
                    .requireValue()

                val groupNode = tree.findNode(NodeLayout.GROUP, placeGroup.key)

                val solnoTixNode = groupNode
                    ?.findNode(
                        NodeLayout.DAYLIGHT_AREA_IN_GROUP,
                        remoteId?.value
                    )

                (groupNode?.toGroupDefinition() ?: placeGroup).toPair(
                    solnoTixNode?.toSolnoTixDefinition()
                )
            }

            // groupDef holds whichever parent the chosen branch produced, a zone or a group
            // definition, and is passed into the definition's group slot.
            val (groupDef, solnoTixDef) = pair

            val projectDef = project()
                .trackCall(bag)
                .requireValue()

            NodeDefinitionProvider.SolnoTixNodeDefinition(
                projectDef,
                groupDef,
                solnoTixDef
            )
        }

    /**
     * Only the remote id is needed here, because the group node is matched in the tree directly
     * and no parent lookup follows.
     */
    override fun group(
        id: ResourceId
    ): Call<NodeDefinitionProvider.GroupNodeDefinition> =
        cancelableCall { bag ->
            val remoteId = when (id) {
                is ResourceId.LocalId -> localPipe
                    .provideTestResultApi()
                    .groupPlace(id)
                    .mapSuccess {
                        it?.key?.fromString()
                    }
                    .trackCall(bag)
                    .execute()
                is ResourceId.RemoteId -> id
            }

            val groupNode = tree.findNode(NodeLayout.GROUP, remoteId?.value)
            val projectDef = project().trackCall(bag).requireValue()

            NodeDefinitionProvider.GroupNodeDefinition(
                projectDef,
                groupNode?.toGroupDefinition()
            )
        }

    /**
     * Holds the API services so that a provider can be created for each NodeTree passed to create.
     */
    class Factory(
        private val localPipe: ApiServices
    ) : NodeDefinitionProvider.NodeDefinitionProviderFactory {
        override fun create(
            tree: NodeTree
        ): NodeDefinitionProvider =
            TrustRemoteNodeDefinitionProvider(localPipe, tree)
    }
}
