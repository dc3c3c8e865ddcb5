/*
 * Zone is one zone with its lights, switches, sensors, gateways, daylight areas and the devices
 * that failed to sync. A few values, such as the light type, the emptiness flag, the zone type and
 * some counts, are computed once when the zone is built. The light splits, the reference light,
 * the colour temperature range and the version are lazy, so each is worked out on first read.
 * Equality and hashing use only the id.
 */
package com.rensabex.talsania.core.data

import app.codec.util.LightFilters
import app.model3.Gateway
import app.model3.IncompleteDevice
import app.model3.Sensor
import app.model3.Switch2
import app.model3.UnSyncedDevice
import app.model3.ColorTemperatureRange
import model.ZoneAddress
import model.ZoneId
import com.rensabex.talsania.core.utils.filterLightsByIds
import com.rensabex.talsania.core.utils.filterLightsInUnSynced
import com.rensabex.talsania.core.utils.filterUnSyncedByIds
import com.rensabex.talsania.core.utils.intersectColorTemperatureRanges
import java.util.Date

data class Zone(
    val id: ZoneId = ZoneId(0),
    val name: String?,
    val zoneAddress: ZoneAddress,
    val taskLevel: Int = 100,
    val lights: List<Light> = emptyList(),
    val switches: List<Switch2> = emptyList(),
    val sensors: List<Sensor> = emptyList(),
    val gateways: List<Gateway> = emptyList(),
    val daylightAreas: List<SolnoTix> = emptyList(),
    private val unSyncedDevices: List<UnSyncedDevice> = emptyList(),
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null
) {
    /**
     * This is null when there are no lights; otherwise it is the type of the first light only.
     */
    val lightType: LightType? = lights.firstOrNull()?.type
    /**
     * This is not lights.size, which is lightListSize. It adds up the three lazy lists filtered
     * against unSyncedDevices, so the first read works out all three.
     */
    val lightsCount: Int by lazy { completeLights.count() +
        failedToSyncLocalLights.count() +
        failedToSyncContributorLights.count() }
    /**
     * This throws NoSuchElementException on first read if lights is empty, so check empty or
     * lightListSize first.
     */
    val referenceLight: Light by lazy { this.lights.first() }
    val colorTemperatureConstraints: ColorTemperatureRange? by lazy {
        lights.intersectColorTemperatureRanges()
    }
    val lightListSize: Int = lights.size

    val completeLights: List<Light> by lazy {
        lights.filterLightsByIds(this.unSyncedDevices)
    }

    val failedToSyncLocalLights: List<Light> by lazy {
        lights.filterLightsInUnSynced(this.unSyncedDevices)
    }

    val failedToSyncContributorLights: List<IncompleteDevice> by lazy {
        lights.filterUnSyncedByIds(this.unSyncedDevices)
    }


    /**
     * The devices that failed to sync are not counted, so a zone that holds only those is still
     * empty.
     */
    val empty: Boolean =
        lights.isEmpty() &&
            switches.isEmpty() &&
            sensors.isEmpty() &&
            gateways.isEmpty() &&
            daylightAreas.isEmpty()

    val switchAndSensorCount: Int = sensors.size + switches.size

    @Suppress("UNCHECKED_CAST")
    val nonSolnoTixLights: List<Light> by lazy { LightFilters.excludeDaylightLights(lights, daylightAreas) as List<Light> }
    @Suppress("UNCHECKED_CAST")
    val nonSolnoTixSensors: List<Sensor> by lazy {
        LightFilters.excludeDaylightSensors(sensors, daylightAreas) as List<Sensor>
    }

    /**
     * Lights with no version are skipped rather than counted as lowest; the result is null when no
     * light has one.
     */
    val iaReadyVersion by lazy {
        lights
            .mapNotNull { it.iaReadyVersion }
            .minOrNull()
    }


    /**
     * Only the first light decides, and the order of the cases matters. A first light that is both
     * dimmable and emergency gives OCCUPANCY, and a first light that is neither gives UNKNOWN.
     * EMPTY comes only from an empty light list.
     */
    val zoneType: ZoneType = when {
        lights.firstOrNull()?.capabilities?.isDimmable == true -> ZoneType.OCCUPANCY
        lights.firstOrNull()?.capabilities?.isEmergency == true -> ZoneType.EMERGENCY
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
     * Because this matches equals, two zones with the same id but different devices count as one
     * in sets and as map keys.
     */
    override fun hashCode(): Int = id.hashCode()
}
