/*
 * Sets the EnableZoneOccupancy boolean for a zone or for the zone of one light, or clears it for
 * every zone of a group. Both setters read the zone's configuration through ConfigurationRoutine,
 * change the value in place and write it back. The id variant replaces the value across the zone's
 * lights, while the address variant targets one light. Missing zones, zones without sensors and a
 * missing value are skipped without a write.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.valueOrNull
import app.model3.ApiServices
import model.DeviceAddress
import app.configuration.ConfigurationRoutine
import app.configuration.SensingTarget

internal class EnableZoneOccupancyRoutine(
    private val localPipe: ApiServices,
    private val configurationRoutine: ConfigurationRoutine
) : SensingTarget {
    override fun setZoneOccupancyEnabled(id: Long, enabled: Boolean): Call<Unit> = callOn {
        // A zone that can't be found gives null from valueOrNull, and only a zone with at least
        // one sensor is touched.
        localPipe.provideZoneSettingsApi().getZone(id).valueOrNull()?.let { zone ->
            if (zone.sensors.isNotEmpty()) {
                val config =
                    configurationRoutine
                        .getZoneConfiguration(zone)
                        .execute()
                        .findValueInConfiguration("EnableZoneOccupancy")
                        ?.asBoolValue()
                        ?.also {
                            it.setValue(enabled)
                        }
                // A missing or non-boolean value leaves config null and skips the write.
                if (config != null) {
                    configurationRoutine.replaceZoneLightsConfiguration(listOf(config), zone, false)
                        .execute()
                }
            }
        }
    }

    override fun setZoneOccupancyEnabled(lightAddress: DeviceAddress, enabled: Boolean): Call<Unit> = callOn {
        // The light is fetched with execute, while the zone lookup below uses valueOrNull, so only
        // a missing zone leads to a silent skip.
        val light = localPipe.provideLightZoneApi().getLight(lightAddress).execute()
        localPipe.provideZoneSettingsApi().getZoneByLight(lightAddress).valueOrNull()?.let { zone ->
            if (zone.sensors.isNotEmpty()) {
                val config =
                    configurationRoutine
                        .getZoneConfiguration(zone)
                        .execute()
                        .findValueInConfiguration("EnableZoneOccupancy")
                        ?.asBoolValue()
                        ?.also {
                            it.setValue(enabled)
                        }
                if (config != null) {
                    // Unlike the id variant, this write is passed the single light instead of
                    // covering all lights of the zone.
                    configurationRoutine.replaceZoneLightListConfiguration(listOf(config), zone, light)
                        .execute()
                }
            }
        }
    }

    override fun disableZoneOccupancy(id: Long): Call<Unit> = callOn {
        localPipe.provideGroupApi().getGroup(id).valueOrNull()?.let { group ->
            group.zones?.forEach {
                setZoneOccupancyEnabled(it.id, false).execute()
            }
        }
    }
}
