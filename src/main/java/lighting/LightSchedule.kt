/*
 * Schedules a Light2 either by zone, with an enabled flag, or by daylight, holding a SolnoTix
 * value.
 */
package lighting

import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import app.model2.Light2

sealed class LightSchedule {
    class ZoneSchedule(val light: Light2, val zone: Zone, val enabled: Boolean) : LightSchedule()
    class DaylightSchedule(val light: Light2, val solnoTix: SolnoTix) : LightSchedule()
}
