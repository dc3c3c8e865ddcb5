/*
 * Models a lighting group as a fixed snapshot of its own devices plus those of its zones, and
 * derives reference lights, device counts, sync-state subsets and daylight-filtered lists from
 * them. Most derived values are lazy: each is computed from the constructor lists on first read
 * and then cached. localLightsCount, localSwitchesAndSensors and totalSwitchesAndSensors are
 * instead computed when the group is built. The master and slave lookups check hasMasters or
 * hasSlaves before searching.
 */
package com.rensabex.talsania.core.data

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.utils.filterLightsByIds
import com.rensabex.talsania.core.utils.filterLightsInUnSynced
import com.rensabex.talsania.core.utils.filterUnSyncedByIds
import com.rensabex.talsania.core.utils.intersectColorTemperatureRanges
import com.rensabex.talsania.core.utils.shortToBytes
import app.codec.util.LightFilters
import app.model3.ColorTemperatureRange
import app.model3.GroupParameters
import app.model3.Gateway
import app.model3.HybridIds
import app.model3.Sensor
import app.model3.Switch2
import app.model3.UnSyncedDevice
import model.LocalId
import java.util.Date

data class Group(
    val id: LocalId,
    val hybridIds: HybridIds? = null,
    val name: String?,
    val taskLevel: Int,
    val params: GroupParameters,
    val lights: List<Light>,
    val switches: List<Switch2>,
    val sensors: List<Sensor>,
    val gateways: List<Gateway>,
    val zones: List<Zone>,
    val daylightAreas: List<SolnoTix>,
    val unSyncedDevices: List<UnSyncedDevice>,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
) {
    // region Public properties
    val groupId: LocalId get() = id
    /**
     * Throws NoSuchElementException when the group and its zones have no lights.
     */
    val referenceLight by lazy { totalLights.first() }
    /**
     * error() throws IllegalStateException when no light is a master; otherwise this returns the
     * first master in totalLights order.
     */
    val masterReferenceLight: Light by lazy {
        if (!hasMasters) {
            error("Group $name is not a hybrid group, so it isn't possible to get the master reference light!")
        }
        totalLights.first { it.type.isMaster() }
    }
    val slaveReferenceLight: Light by lazy {
        if (!hasSlaves) {
            error("Group $name is not a hybrid group, so it isn't possible to get the slave reference light!")
        }
        totalLights.first { it.type.isSlave() }
    }
    /**
     * The group's own lights come first, then each zone's lights in zone order, so this order
     * decides which light the reference properties return.
     */
    val totalLights by lazy { lights + zones.flatMap { it.lights } }
    val totalSwitches by lazy {
        switches + zones.flatMap {
            it.switches
        }
    }
    val totalSensors by lazy {
        sensors + zones.flatMap {
            it.sensors
        }
    }
    val totalGateways by lazy { gateways + zones.flatMap { it.gateways } }
    val totalDaylightAreas by lazy { daylightAreas + zones.flatMap { it.daylightAreas } }
    /**
     * For a hybrid group this is the master's type; otherwise it is the first light's type, or
     * null when there are no lights.
     */
    val type by lazy { if (isHybrid) masterReferenceLight.type else totalLights.firstOrNull()?.type }
    val colorTemperatureConstraints: ColorTemperatureRange? by lazy {
        totalLights.intersectColorTemperatureRanges()
    }
    /**
     * Int.toShort keeps only the low 16 bits of networkPanId before it is split into bytes.
     */
    val panId by lazy { shortToBytes(params.networkPanId.toShort()) }
    /**
     * Sums the three sync subsets of this group's own lights; zone lights are added in
     * totalLightsCount.
     */
    val lightsCount by lazy { completeLights.size + failedToSyncLocalLights.size + failedToSyncContributorLights.size }
    /**
     * Uses raw list sizes, so sync state does not affect this count.
     */
    val totalLocalLightsCount by lazy { localLightsCount + zones.sumOf { it.lightListSize } }
    val totalLightsCount by lazy { lightsCount + zones.sumOf { it.lightsCount } }
    val localLightsCount = lights.size
    val completeLights by lazy { lights.filterLightsByIds(unSyncedDevices) }
    val failedToSyncLocalLights by lazy { lights.filterLightsInUnSynced(unSyncedDevices) }
    val failedToSyncContributorLights by lazy { lights.filterUnSyncedByIds(unSyncedDevices) }
    val totalCompleteLights by lazy { completeLights + zones.flatMap { it.completeLights } }
    val totalFailedToSyncLocalLights by lazy {
        failedToSyncLocalLights + zones.flatMap {
            it.failedToSyncLocalLights
        }
    }
    val totalFailedToSyncContributorLights by lazy {
        failedToSyncContributorLights + zones.flatMap { it.failedToSyncContributorLights }
    }
    /**
     * Example: 3 lights, 2 switches, 1 sensor and no gateways gives 6.
     */
    val totalDevicesCount by lazy { totalLightsCount + totalSwitches.size + totalSensors.size + totalGateways.size }
    val localSwitchesAndSensors = sensors.size + switches.size
    val totalSwitchesAndSensors = totalSensors.size + totalSwitches.size
    val totalNonSolnoTixLights by lazy { LightFilters.excludeDaylightLights(totalLights, totalDaylightAreas) as List<Light> }
    /**
     * Filters only own lights but against the daylight areas of both the group and its zones.
     */
    val nonSolnoTixLights by lazy { LightFilters.excludeDaylightLights(lights, totalDaylightAreas) as List<Light> }
    val totalNonSolnoTixSensors by lazy { LightFilters.excludeDaylightSensors(totalSensors, totalDaylightAreas) as List<Sensor> }
    val nonSolnoTixSensors by lazy { LightFilters.excludeDaylightSensors(sensors, totalDaylightAreas) as List<Sensor> }
    /**
     * Null when there are no lights; otherwise the lowest version among all lights.
     */
    val iaReadyVersion by lazy { totalLights.map { it.iaReadyVersion }.minOrNull() }
    val isHybridSupported: Boolean by lazy { totalLights.all { it.isHybridSupported } }
    /**
     * Needs at least one master and one slave; a group of only masters is not hybrid, so type
     * falls back to the first light.
     */
    val isHybrid: Boolean by lazy { hasMasters && hasSlaves }
    val isEmpty: Boolean by lazy { totalLightsCount == 0 }
    val hasMasters: Boolean by lazy { totalLights.any { it.type.isMaster() } }
    val hasSlaves: Boolean by lazy { totalLights.any { it.type.isSlave() } }
    // endregion

    // region Object Overrides
    // Groups are identified by their id alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Group) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes only id to match equals, so copies with different devices land in the same set or map
     * slot.
     */
    override fun hashCode() = id.hashCode()
    // endregion
}
