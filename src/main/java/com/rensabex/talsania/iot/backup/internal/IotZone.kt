/*
 * Holds one zone of a backup in memory as a SyncSnapshot. Its own lights and the lights of all its
 * daylight areas are merged into allLights. A reference light picked from allLights is used to
 * read the local configuration. Gateways, sensors and switches are filtered from the zone metadata
 * by type.
 */
package com.rensabex.talsania.iot.backup.internal

import codec.toZoneState
import com.rensabex.talsania.backup.mapping.createEmptyZone
import com.rensabex.talsania.backup.mapping.extractProperties
import com.rensabex.talsania.backup.mapping.filterGateways
import com.rensabex.talsania.backup.mapping.filterSensors
import com.rensabex.talsania.backup.mapping.filterSwitches
import com.rensabex.talsania.core.data.Zone
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.Place
import app.sync.IotLightSnapshot
import app.sync.SpecificTypeProvider
import app.sync.SyncSnapshot

/**
 * Represents a Zone in memory
 */
data class IotZone(
    val data: IotNode.IotLightNode,
    val daylightAreas: List<IotSolnoTix>,
    val lights: List<IotLightSnapshot>
) : SyncSnapshot {

    /**
     * Only the zone's own lights count as devices; daylight-area lights appear only in allLights.
     */
    override val devices: List<IotLightSnapshot> get() = lights

    override val settings: Place.Zone2 = data.definition

    val zone: Zone = data.node.createEmptyZone()
    val allLights: List<IotLightSnapshot> = lights + daylightAreas.flatMap { it.devices }
    /**
     * Prefers the first master light and otherwise takes the first light. first() throws when
     * allLights is empty.
     */
    val referenceLight: IotLightSnapshot by lazy {
        allLights.firstOrNull { it.light.type.isMaster() } ?: allLights.first()
    }

    val mappingKey = data.node.zoneTestSchedule?.timeZone
    val mappingValue = data.node.zoneTestSchedule?.functionTestSchedule
    val mappingExtra = data.node.zoneTestSchedule?.durationTestSchedule

    /**
     * Returns an empty list when there are no lights, which also keeps referenceLight from being
     * evaluated on an empty list.
     */
    fun mapLocalLights(
        localPipe: ApiServices,
        localConfigurationProvider: LightingApi
    ) = if (allLights.isEmpty()) emptyList() else data.node.extractProperties(
        localConfigurationProvider.readConfiguration(
            localPipe,
            referenceLight.light,
            zone.toZoneState()
        ).configurations.flatMap { it.properties }
    )

    fun gatewaysForType(specificTypeProvider: SpecificTypeProvider) =
        data.node.filterGateways(specificTypeProvider.gatewayTypes)

    /**
     * Zone sensors come first, followed by the sensors of each daylight area in list order.
     */
    fun sensorsForType(specificTypeProvider: SpecificTypeProvider) =
        data.node
            .filterSensors(specificTypeProvider.sensorTypes) + daylightAreas.flatMap {
            it.getSensorsOfType(
                specificTypeProvider
            )
        }

    fun switchesForType(specificTypeProvider: SpecificTypeProvider) =
        data.node.filterSwitches(specificTypeProvider.switchTypes)
}
