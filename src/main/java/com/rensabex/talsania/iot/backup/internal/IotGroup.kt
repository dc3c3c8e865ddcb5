/*
 * Wraps one downloaded group node as a sync snapshot, exposing its direct lights as devices and
 * gathering every nested light into allLights. One of those lights serves as the reference for
 * loading local configurations, which are then filtered against the group node. The remaining
 * functions pick out gateways, sensors and switches of the types a SpecificTypeProvider names.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.backup.mapping.filterProperties
import com.rensabex.talsania.backup.mapping.getGatewaysOfTypes
import com.rensabex.talsania.backup.mapping.getSensorsOfTypes
import com.rensabex.talsania.backup.mapping.getSwitchesOfTypes
import com.rensabex.talsania.backup.mapping.toGroup
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.Place
import app.sync.IotLightSnapshot
import app.sync.SpecificTypeProvider
import app.sync.SyncSnapshot
import util.toGroupState

internal data class IotGroup(
    private val data: IotNode.IotDeviceNode,
    val zones: List<IotZone>,
    val daylightAreas: List<IotSolnoTix>,
    private val lights: List<IotLightSnapshot>
) : SyncSnapshot {
    override val devices: List<IotLightSnapshot>
        get() = lights

    override val settings: Place.Group2 = data.definition
    val group = data.node.toGroup()

    /**
     * Zones contribute their own allLights, so lights in zone-level daylight areas are included;
     * the order is direct lights, group daylight areas, then zones.
     */
    val allLights = devices +
            daylightAreas.flatMap { it.devices } +
            zones.flatMap { it.allLights }

    // Resolved lazily so that groups without any lights can still be created.
    val referenceIotLight: IotLightSnapshot by lazy {
        // A master-type light is preferred; without one the first light in allLights order is
        // used, and first() throws for a group with no lights.
        allLights.firstOrNull { it.light.type.isMaster() } ?: allLights.first()
    }

    /**
     * All three schedule values are null when the node has no test schedule.
     */
    val timeZone = data.node.groupTestSchedule?.timeZone
    val functionTestSchedule = data.node.groupTestSchedule?.functionTestSchedule
    val durationTestSchedule = data.node.groupTestSchedule?.durationTestSchedule

    fun collectLocalConfigurations(
        localPipe: ApiServices,
        localConfigurationProvider: LightingApi
    ): List<Any> {
        // The empty check keeps referenceIotLight from being evaluated, since it would throw for a
        // group without lights.
        return if (allLights.isEmpty()) {
            emptyList()
        } else {
            // Configurations are loaded for the reference light and the group's state, and the
            // property items from every returned entry are flattened before filtering.
            val propertyItems = localConfigurationProvider.loadConfigurations(
                localPipe,
                referenceIotLight.light,
                toGroupState(group)
            ).data.flatMap { it.propertyItems }

            data.node.filterProperties(propertyItems)
        }
    }

    fun toSpecificGateways(specificTypeProvider: SpecificTypeProvider) =
        data.node.getGatewaysOfTypes(specificTypeProvider.gatewayTypes)

    /**
     * Sensors come from the group node and from each of its own daylight areas; zones add none.
     */
    fun toSpecificSensors(specificTypeProvider: SpecificTypeProvider) =
        data.node.getSensorsOfTypes(specificTypeProvider.sensorTypes) +
                daylightAreas.flatMap { it.getSensorsOfType(specificTypeProvider) }

    fun toSpecificSwitches(specificTypeProvider: SpecificTypeProvider) =
        data.node.getSwitchesOfTypes(specificTypeProvider.switchTypes)
}
