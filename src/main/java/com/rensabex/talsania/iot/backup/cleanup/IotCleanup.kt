/*
 * Tears down a project both remotely and locally as one cancellable task, and accepts either a
 * local or a remote id. On the remote side, the project is downloaded and then replaced with an
 * empty project JSON. Its nodes are removed using the downloaded snapshot, and a policy and then
 * schemes are sent to the devices the policy call returns. Locally, the groups are read before the
 * project is deleted, and then each group, zone and daylight area is removed one call at a time.
 * Every call passes through trackCall(bag) before execute, and the task yields the pair of local
 * and remote ids.
 */
package com.rensabex.talsania.iot.backup.cleanup

import app.model3.ApiServices
import app.model3.RemoteCommands
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.backup.mapping.emptyProjectJson
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.cancelableEvents
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.requireValue
import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.iot.backup.internal.IotThinDownloader
import com.rensabex.talsania.iot.backup.internal.helpers.createRemoveNodesCall

class IotCleanup(
    private val localPipe: ApiServices,
    private val remotePipe: RemoteService,
    private val accessor: RemoteCommands
) {
    private val downloader = IotThinDownloader(remotePipe)

    fun cleanup(projectId: ResourceId): CancellableTask {
        return cancelableEvents { _, bag ->
            // Resolve both the local and the remote id of the project.
            val localProjectId = when (projectId) {
                is ResourceId.LocalId -> projectId
                is ResourceId.RemoteId ->
                    localPipe.provideTestResultApi().getProject(projectId).trackCall(bag).execute()
                        .id.asLocalIdOrThrow()
            }

            // For a local id, the remote counterpart is read from the place key and parsed with
            // fromString.
            val remoteProjectId = when (projectId) {
                is ResourceId.LocalId -> {
                    val place = localPipe.provideTestResultApi().getPlace(projectId).trackCall(bag).requireValue()
                    place.key.fromString()
                }

                is ResourceId.RemoteId -> projectId
            }

            // The snapshot is taken before replaceProject, so createRemoveNodesCall still sees the
            // nodes that must be removed.
            val iotProject = downloader.download(remoteProjectId).trackCall(bag).execute()

            remotePipe.replaceProject(iotProject.project.id, emptyProjectJson()).trackCall(bag)
                .execute()

            remotePipe.createRemoveNodesCall(iotProject).trackCall(bag).execute()

            // sendPolicy returns the devices it reached, and that same list is then passed to
            // sendSchemes.
            val devices =
                accessor.sendPolicy(remoteProjectId, RemotePolicy.ALWAYS).trackCall(bag)
                    .execute()

            accessor.sendSchemes(remoteProjectId, devices).trackCall(bag).execute()

            // Groups are fetched by the local id even when a remote id was given. The fetch
            // happens before deleteProject, so their zone and area ids are in hand for the removal
            // loops below.
            val groups =
                localPipe.provideGroupApi().getGroups(localProjectId.value).trackCall(bag)
                    .execute()
            val zones = groups.fold(mutableListOf<Zone>()) { acc, it ->
                acc += it.zones
                acc
            }
            val groupAreas = groups.fold(mutableListOf<SolnoTix>()) { acc, it ->
                acc += it.daylightAreas
                acc
            }
            val zoneAreas = zones.fold(mutableListOf<SolnoTix>()) { acc, it ->
                acc += it.daylightAreas
                acc
            }
            // Group areas come first, then zone areas. For example, two groups that each have one
            // area and one zone, where each zone has one area, give four entries; nothing is
            // deduplicated.
            val daylightAreas: List<SolnoTix> = groupAreas + zoneAreas

            // deleteProject receives the id passed in, whichever kind it is, not the resolved
            // local id.
            localPipe.provideTestResultApi().deleteProject(projectId).trackCall(bag).execute()

            groups.forEach {
                localPipe.provideTestResultApi()
                    .removeGroup(it.groupId.toLocalId())
                    .trackCall(bag)
                    .execute()
            }

            zones.forEach {
                localPipe.provideTestResultApi()
                    .removeZone(it.id.toProjectId())
                    .trackCall(bag)
                    .execute()
            }

            daylightAreas.forEach {
                localPipe.provideTestResultApi()
                    .removeSolnoTix(it.id.toAlternate())
                    .trackCall(bag)
                    .execute()
            }

            localProjectId to remoteProjectId
        }
    }
}
