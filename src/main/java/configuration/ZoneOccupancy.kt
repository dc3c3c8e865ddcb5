package configuration

import app.configuration.DaylightSensingSetter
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

// Switched on again once a zone, or the light's zone, holds a sensor (the sensor commissioning).

fun resetZoneSensing(target: SensingTarget, zoneId: ZoneId): Call<Unit> = target.setZoneOccupancyEnabled(zoneId.value, true)

fun resetLightSensing(target: SensingTarget, lightAddress: DeviceAddress): Call<Unit> = target.setZoneOccupancyEnabled(lightAddress, true)

// Daylight sensing follows the daylight areas once a multisensor is in the group or zone: the
// lights outside an area have it switched off (an area's lights keep it, as the area switched it on).

fun setGroupDaylightAreas(target: DaylightSensingSetter, groupId: Long): Call<Unit> =
    target.setGroupDaylightSensingEnabled(groupId, false, false)

fun setZoneDaylightAreas(target: DaylightSensingSetter, zoneId: ZoneId): Call<Unit> =
    target.setZoneDaylightSensingEnabled(zoneId.value, false, false)

fun setLightDaylightAreas(target: DaylightSensingSetter, lightAddress: DeviceAddress): Call<Unit> =
    target.setLightDaylightSensingEnabled(lightAddress, false)
