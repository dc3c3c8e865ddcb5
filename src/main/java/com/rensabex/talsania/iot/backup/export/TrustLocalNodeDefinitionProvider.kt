/*
 * Answers every node-definition query from the local pipe alone and builds the parent chain by
 * calling its own methods. A daylight area resolves to its zone or group, a zone resolves to its
 * group, and a group is paired with the project chosen at construction. Nested calls are tracked
 * in the same bag as the outer call, so cancelling the outer call also reaches them. The factory
 * makes one provider per node tree.
 */
package com.rensabex.talsania.iot.backup.export

import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.ext.requireValue
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.trackCall
import app.model3.DeviceId
import app.model3.LocalPipe
import app.model3.NodeTree
import app.model3.ResourceId
import app.model3.longToLongValue
import app.model3.longToSlaveId
import app.model3.toLocalId
import app.util3.toPair

/**
 * Builds node definitions from the local pipe only.
 */
class TrustLocalNodeDefinitionProvider(
    private val localPipe: LocalPipe,
    private val projectId: ResourceId
): NodeDefinitionProvider {
    /**
     * Creates a provider per tree, parsing the tree's string id into the fixed project id.
     */
    class Factory(
        private val localPipe: LocalPipe
    ): NodeDefinitionProvider.NodeDefinitionProviderFactory {
        override fun create(tree: NodeTree): NodeDefinitionProvider =
            TrustLocalNodeDefinitionProvider(
                localPipe,
                tree.id.fromString()
            )
    }

    /**
     * Returns the pipe's call directly, with no wrapping and no bag tracking.
     */
    override fun project() =
        localPipe.nodeDefinitions().project(projectId)

    override fun zone(id: ResourceId) = cancelableCall { bag ->
        val node = localPipe.nodeDefinitions().zone(id).trackCall(bag).execute()
        // Remote ids are resolved to a local id through the stored zone
        val zoneId = when (id) {
            is ResourceId.LocalId -> id
            is ResourceId.RemoteId -> {
                val zone = localPipe.nodeDefinitions().zoneEntity(id).trackCall(bag).execute()
                // The stored zone's id is converted into a project-style id, whose value is then
                // used below as the slave id.
                DeviceId.toProjectId(zone.id)
            }
        }

        // The zone's group is looked up by the numeric value of the resolved id, so a remote id is
        // never used here directly.
        val parentGroup = localPipe.groups().byZone(zoneId.value.longToSlaveId()).trackCall(bag).execute()
        // Reuses group() to get both the project and group definitions, and the `!!` fails if the
        // group definition is null.
        val groupNode = group(parentGroup.groupId.toLocalId()).trackCall(bag).execute()

        NodeDefinitionProvider.ZoneNodeDefinition(
            groupNode.projectDefinition,
            groupNode.groupDefinition!!,
            node
        )
    }

    override fun solnoTix(id: ResourceId) = cancelableCall<NodeDefinitionProvider.SolnoTixNodeDefinition> { bag ->
        val node = localPipe.nodeDefinitions().solnoTix(id).trackCall(bag).execute()
        // Remote ids are resolved to a local id through the stored daylight area
        val realAlternateId = when (id) {
            is ResourceId.LocalId -> id
            is ResourceId.RemoteId -> {
                val solnoTix = localPipe.nodeDefinitions().solnoTixEntity(id).trackCall(bag).execute()
                // A remote id is replaced by the stored entity's alternate id, whose value keys
                // the zone and group lookups below.
                solnoTix.id.toAlternate()
            }
        }

        // The parent is a zone when one contains the daylight area, otherwise a group
        val parentZone = localPipe.zones().bySolnoTix(realAlternateId.value.longToLongValue())
            .trackCall(bag)
            .valueOrNull()
        // A zone lookup that yields no value falls back to the group lookup, so a daylight area
        // inside a zone never reaches the group query.
        val (projectDef, parent) = if (parentZone != null) {
            // Going through zone() repeats that method's id resolution and its group lookup, which
            // adds several more pipe queries for each daylight area that has a zone.
            val zoneNode = zone(DeviceId.toProjectId(parentZone.id)).trackCall(bag).execute()

            zoneNode.projectDefinition toPair zoneNode.zoneDefinition!!
        } else {
            val parentGroup = localPipe.groups().bySolnoTix(realAlternateId.value.longToLongValue()).trackCall(bag).execute()
            val groupNode = group(parentGroup.groupId.toLocalId()).trackCall(bag).execute()

            groupNode.projectDefinition toPair groupNode.groupDefinition!!
        }

        NodeDefinitionProvider.SolnoTixNodeDefinition(
            projectDef,
            parent,
            node
        )
    }

    override fun group(id: ResourceId) = cancelableCall<NodeDefinitionProvider.GroupNodeDefinition> { bag ->
        val node = localPipe.nodeDefinitions().group(id).trackCall(bag).execute()
        // requireValue demands that the project exists, while the group node itself is passed
        // through as fetched.
        val projectNode = localPipe.nodeDefinitions().project(projectId).trackCall(bag).requireValue()

        NodeDefinitionProvider.GroupNodeDefinition(
            projectNode,
            node
        )
    }
}
