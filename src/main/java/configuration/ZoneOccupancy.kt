package configuration

import app.configuration.SensingTarget
import com.rensabex.talsania.core.Call
import model.ZoneId

/** The occupancy of the zone's sensors is switched off in its lights before the zone is taken apart. */
fun setGroupEnabled(target: SensingTarget, zoneId: ZoneId): Call<Unit> = target.setZoneOccupancyEnabled(zoneId.value, false)
