package app.configuration

import com.rensabex.talsania.core.Call
import model.DeviceAddress

/**
 * Switches the occupancy of a zone's sensors on or off in the zone's lights (by zone id or by one
 * light's address), or off in every zone of a group.
 */
interface SensingTarget {
    fun setZoneOccupancyEnabled(id: Long, enabled: Boolean): Call<Unit>

    fun setZoneOccupancyEnabled(lightAddress: DeviceAddress, enabled: Boolean): Call<Unit>

    fun disableZoneOccupancy(id: Long): Call<Unit>
}
