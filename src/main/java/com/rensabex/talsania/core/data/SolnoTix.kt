package com.rensabex.talsania.core.data

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.utils.filterLightsByIds
import com.rensabex.talsania.core.utils.filterLightsInUnSynced
import com.rensabex.talsania.core.utils.filterUnSyncedByIds
import com.rensabex.talsania.core.utils.intersectColorTemperatureRanges
import model.Address
import app.model3.ColorTemperatureRange
import app.model3.IncompleteDevice
import app.model3.Sensor
import app.model3.UnSyncedDevice
import app.model3.LongValue
import java.util.Date

/**
 * A daylight area with its [lights][Light] and [sensors][Sensor].
 */
public data class SolnoTix(
    public val id: LongValue = LongValue.box_impl(0),
    public val name: String?,
    public val areaAddress: Address,
    public val lights: List<Light> = listOf(),
    public val sensors: List<Sensor> = listOf(),
    private val unSyncedDevices: List<UnSyncedDevice> = emptyList(),
    public val createdAt: Date = Date(),
    public val updatedAt: Date = Date(),
    public val updatedBy: String? = null,
) {
    /**
     * Type of the first light in this area.
     *
     * @see LightType
     */
    public val lightType: LightType? = lights.firstOrNull()?.type

    /**
     * Lazy properties are computed on first access and then cached, since the lists never change
     * after construction.
     */
    public val completeLights: List<Light> by lazy {
        lights.filterLightsByIds(unSyncedDevices)
    }

    public val failedToSyncLocalLights: List<Light> by lazy {
        lights.filterLightsInUnSynced(unSyncedDevices)
    }

    public val failedToSyncContributorLights: List<IncompleteDevice> by lazy {
        lights.filterUnSyncedByIds(unSyncedDevices)
    }

    /**
     * @see ColorTemperatureRange
     */
    public val colorTemperatureConstraints: ColorTemperatureRange? by lazy {
        lights.intersectColorTemperatureRanges()
    }

    /**
     * An area is incomplete when it has no lights or no sensors.
     */
    public val isIncomplete: Boolean = lights.isEmpty() || sensors.isEmpty()

    /**
     * @return `true` if every light in this area reports [Light.isCalibrated].
     */
    public fun allLightsCalibrated(): Boolean {
        // Returns true for an area with no lights.
        return lights.all { it.isCalibrated }
    }

    /**
     * @return the lowest version among the lights, null if no light has one
     */
    public val iaReadyVersion: Version? by lazy {
        // Versions that are null are skipped; an area with no lights gives null.
        lights.mapNotNull { it.iaReadyVersion }.minOrNull()
    }

    /**
     * Identity is the id alone. Areas with the same id are equal even when name, lights, sensors
     * or dates differ, so copies stay equal and share a hash slot.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is SolnoTix -> false
            else -> id == other.id
        }
    }

    override fun hashCode(): Int {
        // Must stay consistent with equals, which compares only id.
        return id.hashCode()
    }
}
