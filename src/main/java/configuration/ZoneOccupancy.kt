package configuration

import app.configuration.SensingTarget
import com.rensabex.talsania.core.Call
import model.DeviceAddress
import model.ZoneId

/** The occupancy of the zone's sensors is switched off in its lights before the zone is taken apart. */
fun setGroupEnabled(target: SensingTarget, zoneId: ZoneId): Call<Unit> = target.setZoneOccupancyEnabled(zoneId.value, false)

/** The occupancy of every zone of the group is switched off in its lights. */
fun SensingTarget.disableGroupSensing(groupId: Long): Call<Unit> = disableZoneOccupancy(groupId)

fun SensingTarget.disableZoneSensing(zoneId: ZoneId): Call<Unit> = setZoneOccupancyEnabled(zoneId.value, false)

/** The occupancy of the light's zone is switched off in the light. */
fun SensingTarget.disableLightSensing(lightAddress: DeviceAddress): Call<Unit> = setZoneOccupancyEnabled(lightAddress, false)
