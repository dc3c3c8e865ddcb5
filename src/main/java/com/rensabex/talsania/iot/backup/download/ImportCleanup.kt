/*
 * Removes local groups, zones and daylight areas (SolnoTix) that do not appear in a downloaded
 * project tree. createCleanupCalls loads the project and its groups, then cleanupGroups checks
 * them against the tree's top-level children and goes down into cleanupZones and
 * cleanupDaylightAreas for groups that still match. Each item is looked up through the test-result
 * API, and its remote key is compared with the node ids at the matching tree level. Unmatched
 * items are deleted, with RemovalStarted and RemovalDone events emitted around each delete, and
 * every request runs in turn, registered with the same CallRegistry through trackCall.
 */
package com.rensabex.talsania.iot.backup.download

import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CallRegistry
import com.rensabex.talsania.core.Events
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.NodeLayout
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.iot.backup.IotImportEvent
import app.model3.ApiServices
import app.model3.NodeTree
import app.model3.asLocalIdOrThrow

class ImportCleanup(
    private val localPipe: ApiServices,
    private val emitter: Events.Emitter
) {

    private fun CallRegistry.cleanupDaylightAreas(
        daylightAreas: List<SolnoTix>,
        children: List<NodeTree>
    ) {
        // The ids are collected once, so every area is checked against the same list; an empty
        // children list gets every area deleted.
        val childKeys = children.map { it.id }
        daylightAreas.forEach { area ->

            val remoteSolnoTix =
                localPipe.provideTestResultApi()
                    .findSolnoTix(area.id.toAlternate()).trackCall(this)
                    .execute()

            // When the lookup returns null, the first test is already true unless some child id is
            // null, so a missing remote record always leads to deletion.
            if (remoteSolnoTix?.key !in childKeys || remoteSolnoTix == null) {
                // Not part of the project tree -> delete own content
                emitter.emit(IotImportEvent.Database.SolnoTix.RemovalStarted(area))
                localPipe.provideDaylightApi()
                    .deleteSolnoTix(area.id).trackCall(this)
                    .execute()
                emitter.emit(IotImportEvent.Database.SolnoTix.RemovalDone(area))
            }
        }
    }

    /**
     * A group is kept only when its remote record exists and a top-level node has that record's
     * key; its zones are then checked against that node's ZONE children and its own daylight areas
     * against its DAYLIGHT_AREA_IN_GROUP children.
     */
    private fun CallRegistry.cleanupGroups(groups: List<Group>, children: List<NodeTree>) {
        groups.forEach { group ->
            val remoteApiGroup =
                localPipe.provideTestResultApi()
                    .findGroup(group.groupId.toLocalId()).trackCall(this)
                    .execute()

            val matchingNode = remoteApiGroup?.let { remoteGroup ->
                children.find { it.id == remoteGroup.key }
            }

            if (remoteApiGroup != null && matchingNode != null) {
                // Group is part of the project tree -> clean up its content
                val zones = group.zones
                val zoneChildren =
                    matchingNode.children.filter { it.layout == NodeLayout.ZONE }
                cleanupZones(zones, zoneChildren)

                val groupDaylightAreas = group.daylightAreas
                val groupDaylightAreasChildren =
                    matchingNode.children.filter { it.layout == NodeLayout.DAYLIGHT_AREA_IN_GROUP }
                cleanupDaylightAreas(
                    groupDaylightAreas,
                    groupDaylightAreasChildren
                )
            } else {
                // Group is not part of the project tree -> delete it
                emitter.emit(IotImportEvent.Database.Groups.Group.RemovalStarted(group))
                // Only the group id is passed to deleteGroup; its zones and daylight areas are not
                // visited first.
                localPipe.provideGroupApi().deleteGroup(group.groupId)
                    .trackCall(this)
                    .execute()
                emitter.emit(IotImportEvent.Database.Groups.Group.RemovalDone(group))
            }
        }
    }

    private fun CallRegistry.cleanupZones(zones: List<Zone>, children: List<NodeTree>) {
        val childKeys = children.map { it.id }
        zones.forEach { zone ->
            val remoteApiZone =
                localPipe.provideTestResultApi()
                    .findZone(zone.id.toProjectId()).trackCall(this)
                    .execute()

            if (remoteApiZone?.key !in childKeys || remoteApiZone == null) {
                // Not part of the project tree -> delete own content
                emitter.emit(IotImportEvent.Database.Zone.RemovalStarted(zone))
                localPipe.provideZoneSettingsApi().deleteZone(zone.id).trackCall(this).execute()
                emitter.emit(IotImportEvent.Database.Zone.RemovalDone(zone))
            } else {
                //Cleanup daylight areas
                val daylightAreas = zone.daylightAreas
                // Daylight areas of a kept zone are compared with the children of every zone node
                // in the list, not only the node that matched this zone.
                val solnoTixChildren =
                    children.map { it.children }.flatten()

                cleanupDaylightAreas(daylightAreas, solnoTixChildren)
            }
        }
    }

    /**
     * Nothing runs until the returned call runs; bag is the registry that every lookup and delete
     * is tracked with, and the cleanup starts from the root's direct children.
     */
    fun createCleanupCalls(projectTree: NodeTree): Call {
        return cancelableCall { bag ->

            val project =
                localPipe.provideTestResultApi()
                    .findProject(projectTree.id.fromString()).trackCall(bag)
                    .execute()

            val projectGroups =
                localPipe.provideGroupApi()
                    .findGroups(project.id.asLocalIdOrThrow().value).trackCall(bag)
                    .execute()

            bag.cleanupGroups(projectGroups, projectTree.children)
        }
    }
}
