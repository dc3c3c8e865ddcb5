package app.configuration

import app.commands.ConfigurationCalls
import app.configuration2.Configuration2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/**
 * The stored configurations of groups, lights and zones, as the SDK's routines read single
 * properties from them (ConfigurationFunctions' loadConfigurationProperty), and the applying
 * calls that write them to the lights.
 */
interface ConfigurationRoutine : ConfigurationCalls {
    fun getGroupConfiguration(group: Group): Call<Configuration2>

    fun getLightConfiguration(light: Light): Call<Configuration2>

    fun getZoneConfiguration(zone: Zone): Call<Configuration2>

    fun loadLightConfiguration(light: Light): Call<Configuration2> = getLightConfiguration(light)

    fun loadZoneConfiguration(zone: Zone): Call<Configuration2> = getZoneConfiguration(zone)
}
