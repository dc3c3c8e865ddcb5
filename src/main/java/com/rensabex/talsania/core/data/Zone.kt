package com.rensabex.talsania.core.data

import support.excludeDaylightItems
import support.excludeDaylightLights
import app.model3.ColorTemperatureRange
import model.ZoneAddress
import model.ZoneId
import app.model3.intToSlaveId
import com.rensabex.talsania.core.utils.filterLightsByIds
import com.rensabex.talsania.core.utils.filterLightsInUnSynced
import com.rensabex.talsania.core.utils.filterUnSyncedByIds
import com.rensabex.talsania.core.utils.intersectColorTemperatureRanges
import java.util.Date

/**
 * Two zones with the same id are equal even when their lights or names differ, so copies compare
 * equal to the original.
 */
data class Zone(
    val id: ZoneId = intToSlaveId(0),
    val name: String?,
    val zoneAddress: ZoneAddress,
    val taskLevel: Int = 100,
    val lights: List<Light> = emptyList(),
    val switches: List<Light> = emptyList(),
    val sensors: List<Light> = emptyList(),
    val gateways: List<Light> = emptyList(),
    val daylightAreas: List<Light> = emptyList(),
    private val unSyncedDevices: List<Light> = emptyList(),
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null
) {
    /**
     * Only the first light is looked at; the value is null when the zone has no lights.
     */
    val lightType: LightType? = lights.firstOrNull()?.type
    /**
     * Sums the three lazy partitions of lights: complete, failed local and failed contributor.
     */
    val lightsCount: Int by lazy { completeLights.count() +
        failedToSyncLocalLights.count() +
        failedToSyncContributorLights.count() }
    /**
     * Throws NoSuchElementException when the zone has no lights.
     */
    val referenceLight: Light by lazy { this.lights.first() }
    val colorTemperatureConstraints: ColorTemperatureRange by lazy {
        intersectColorTemperatureRanges(this.lights)
    }
    val lightListSize: Int = lights.size

    val completeLights: List<Light> by lazy {
        filterLightsByIds(lights, this.unSyncedDevices)
    }

    val failedToSyncLocalLights: List<Light> by lazy {
        filterLightsInUnSynced(
            lights,
            this.unSyncedDevices
        )
    }

    val failedToSyncContributorLights: List<Light> by lazy {
        filterUnSyncedByIds(
            lights,
            this.unSyncedDevices
        )
    }


    /**
     * Unsynced devices are not counted, so a zone with only unsynced devices is still empty.
     */
    val empty: Boolean =
        lights.isEmpty() &&
            switches.isEmpty() &&
            sensors.isEmpty() &&
            gateways.isEmpty() &&
            daylightAreas.isEmpty()

    val switchAndSensorCount: Int = sensors.size + switches.size

    val nonSolnoTixLights: List<Light> by lazy { lights.excludeDaylightLights(daylightAreas) }
    val nonSolnoTixSensors: List<Light> by lazy {
        sensors.excludeDaylightItems(daylightAreas)
    }

    /**
     * Lowest version among lights that report one; null when none does.
     */
    val iaReadyVersion by lazy {
        lights
            .mapNotNull { it.iaReadyVersion }
            .minOrNull()
    }


    /**
     * Branch order matters: a first light that is both dimmable and emergency gives OCCUPANCY.
     */
    val zoneType: ZoneType = when {
        lights.firstOrNull()?.capabilities?.dimmable == true -> ZoneType.OCCUPANCY
        lights.firstOrNull()?.capabilities?.emergency == true -> ZoneType.EMERGENCY
        // Reached for an empty list because both checks above are false when there is no first
        // light.
        lights.isEmpty() -> ZoneType.EMPTY
        else -> ZoneType.UNKNOWN
    }

    // Zones are identified by their id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false
        return id == other.id
    }

    /**
     * Kept in step with equals, which compares only the id.
     */
    override fun hashCode(): Int = id.hashCode()
}
