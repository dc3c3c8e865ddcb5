package app.configuration

import com.rensabex.talsania.core.Call
import model.DeviceAddress

/**
 * Switches daylight sensing (both of its flags) on or off in the lights of a group, a zone or a
 * daylight area, or in one light. For a group or a zone, the lights of their daylight areas are
 * included only when asked.
 */
interface DaylightSensingSetter {
    fun setGroupDaylightSensingEnabled(id: Long, enabled: Boolean, setSolnoTixLightsEnabled: Boolean): Call<Unit>

    fun setZoneDaylightSensingEnabled(id: Long, enabled: Boolean, setSolnoTixLightsEnabled: Boolean): Call<Unit>

    fun setAreaDaylightSensingEnabled(id: Long, enabled: Boolean): Call<Unit>

    fun setLightDaylightSensingEnabled(lightAddress: DeviceAddress, enabled: Boolean): Call<Unit>
}
