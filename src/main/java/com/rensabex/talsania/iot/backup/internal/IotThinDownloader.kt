/*
 * Builds an IotThinProject from project data fetched through the IotDownloader base class, turning
 * each group's zones, daylight areas and device id lists into thin value objects. The inner fetch
 * is tracked in the outer cancelable call's registry and executed synchronously inside it. A key
 * missing from any map gives an empty list instead of a failure.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.trackCall
import app.model3.RemoteService
import app.model3.ResourceId
import app.sync.Device

/**
 * Downloads [IotThinProject]
 */
internal class IotThinDownloader(remotePipe: RemoteService) : IotDownloader(remotePipe) {

    fun download(projectId: ResourceId.RemoteId): Call<IotThinProject> {
        return cancelableCall { callRegistry ->
            val data = downloadProjectData(projectId).trackCall(callRegistry).execute()
            // Zones, daylight areas and devices are all looked up by the group id, so a group with
            // no entries gets three empty lists.
            IotThinProject(
                data.projectTree,
                data.project,
                data.groupsDataMap.map { (groupId, group) ->
                    IotThinGroup(
                        group,
                        data.zonesDataMap[groupId].lightsFor(
                            zoneDevicesMap = data.zoneDevicesMap,
                            solnoTixInZoneDataMap = data.daylightAreasInZoneDataMap,
                            solnoTixInZoneDevicesMap = data.solnoTixInZoneDevicesMap
                        ),
                        data.daylightAreasInGroupDataMap[groupId].devicesFor(
                            solnoTixInGroupDevicesMap = data.solnoTixInGroupDevicesMap
                        ),
                        data.groupDevicesMap[groupId].idsFor()
                    )
                }
            )
        }
    }

    /**
     * Finds each mapped daylight node's devices by its definition guid. A null receiver gives an
     * empty list.
     */
    private fun List<IotNode.IotMappedNode>?.devicesFor(
        solnoTixInGroupDevicesMap: Map<String, List<String>>
    ): List<IotThinSolnoTix> =
        this?.map { daylight ->
            IotThinSolnoTix(
                daylight,
                solnoTixInGroupDevicesMap[daylight.definition.guid()].idsFor()
            )
        }.orEmpty()

    /**
     * Wraps each id string in a Device and keeps the order. A null list gives an empty list.
     */
    private fun List<String>?.idsFor(): List<Device> = this?.map {
        Device(
            it
        )
    } ?: emptyList()

    /**
     * Finds each zone's daylight areas and devices by the zone definition's guid. For example, a
     * zone whose guid has no key in zoneDevicesMap gets no devices.
     */
    private fun List<IotNode.IotLightNode>?.lightsFor(
        zoneDevicesMap: Map<String, List<String>>,
        solnoTixInZoneDataMap: Map<String, List<IotNode.IotMappedNode>>,
        solnoTixInZoneDevicesMap: Map<String, List<String>>
    ): List<IotThinZone> = this?.map { z ->
        IotThinZone(
            z,
            solnoTixInZoneDataMap[z.definition.guid()]
                .devicesFor(solnoTixInZoneDevicesMap),
            zoneDevicesMap[z.definition.guid()].idsFor()
        )
    } ?: emptyList()
}
