package brightness

import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/**
 * Dimming of a group, a zone or a single light in percent of full output (0 switches off), sent
 * over BLE and kept in the store.
 */
interface BrightnessControl {
    fun newGroupBrightnessLevelCall(groupId: Long, level: Int): Call<Group>

    fun newZoneBrightnessLevelCall(zoneId: Long, level: Int): Call<Zone>

    fun newBrightnessLevelCall(lightMacAddress: MacAddress, level: Int): Call<Light>

    fun newGroupBrightnessFullUpCall(groupId: Long): Call<Group>
}
