/*
 * Turns daylight sensing on or off for a group, zone, area or single light by rewriting two
 * boolean configuration values. Each public method fetches its entity through the ApiServices
 * lookups and passes it to a private builder. The builder picks the configuration interactor that
 * matches the scope. Zones and groups may instead be split into smaller zone or light writes when
 * SolnoTix lights are to be left out. Every path ends in setDdrEnabledCall, which reads the
 * scope's configuration, sets both values and sends on only those that belong to light sensing
 * feature groups.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.LedFeatures
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.config.values.ConfigurationFactory
import app.config.values.LightConnector
import app.model3.ApiServices
import model.DeviceAddress
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import app.configuration.DaylightSensingSetter
import app.codec.util.matches

internal class EnableDaylightSensingRoutine(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory
) : DaylightSensingSetter {
    /**
     * The group is fetched with execute rather than valueOrNull, and the builder's own call is
     * executed inside this callOn block.
     */
    override fun setGroupDaylightSensingEnabled(
        id: Long,
        enabled: Boolean,
        setSolnoTixLightsEnabled: Boolean
    ): Call<Unit> =
        callOn {
            setGroupDdrEnabledCall(
                localPipe.provideGroupApi().getGroup(id).execute(), enabled,
                setSolnoTixLightsEnabled
            ).execute()
        }

    override fun setZoneDaylightSensingEnabled(
        id: Long,
        enabled: Boolean,
        setSolnoTixLightsEnabled: Boolean
    ): Call<Unit> = callOn {
        setZoneDdrEnabledCall(
            localPipe.provideZoneSettingsApi().getZone(id).execute(), enabled,
            setSolnoTixLightsEnabled
        ).execute()
    }

    override fun setAreaDaylightSensingEnabled(id: Long, enabled: Boolean): Call<Unit> = callOn {
        areaCall(localPipe.provideDaylightApi().getSolnoTix(id).execute(), enabled).execute()
    }

    override fun setLightDaylightSensingEnabled(lightAddress: DeviceAddress, enabled: Boolean): Call<Unit> =
        callOn {
            lightCall(localPipe.provideLightZoneApi().getLight(lightAddress).execute(), enabled).execute()
        }

    private fun areaCall(area: SolnoTix, enabled: Boolean): Call<Unit> {
        val api =
            SolnoTixConfigurationValuesInteractor(
                localPipe, deviceCacheRoutine, configurationRoutine,
                configurationValues, area
            )
        return setDdrEnabledCall(api, enabled)
    }

    private fun setZoneDdrEnabledCall(zone: Zone, enabled: Boolean, setAll: Boolean): Call<Unit> = callOn {
        // With setAll false the SolnoTix lights are dropped, so the list can only shrink, never
        // grow.
        val allowedLights = if (setAll) zone.lights else zone.nonSolnoTixLights
        // The when compares lists by equality, so the whole-zone branch runs whenever nothing was
        // filtered out. That includes setAll false on a zone without SolnoTix lights, for example
        // lights [1,2] and non-SolnoTix lights [1,2].
        when (allowedLights) {
            zone.lights -> {
                val api =
                    ZoneConfigurationValuesInteractor(
                        localPipe, deviceCacheRoutine, configurationRoutine,
                        configurationValues, zone
                    )
                setDdrEnabledCall(api, enabled).execute()
            }
            else -> {
                // Otherwise each remaining light gets its own interactor and runs through
                // executeQuietly, while the whole-zone branch uses execute. An empty list writes
                // nothing.
                allowedLights.forEach {
                    setDdrEnabledCall(
                        LightConfigurationValuesInteractor(
                            localPipe,
                            deviceCacheRoutine, configurationRoutine, configurationValues, it
                        ), enabled
                    )
                        .executeQuietly()
                }
            }
        }
    }

    private fun setGroupDdrEnabledCall(group: Group, enabled: Boolean, setAll: Boolean): Call<Unit> = callOn {
        // A mutable copy is taken so that lights already covered by a zone write can be removed
        // below without touching the group's own list.
        var allowedLights = (if (setAll) group.totalLights else group.totalNonSolnoTixLights)
            .toMutableList()

        // The same equality rule as for zones applies: if no light was filtered out, the group
        // interactor writes once for the whole group.
        when (allowedLights) {
            group.totalLights -> {
                val api =
                    GroupConfigurationValuesInteractor(
                        localPipe,
                        deviceCacheRoutine, configurationRoutine, configurationValues, group
                    )
                setDdrEnabledCall(api, enabled).execute()
            }
            else -> {
                // Zones whose lights are all allowed are configured as a whole, the remaining lights one by one
                val matchingZones = group.zones.filter { allowedLights.containsAll(it.lights) }
                matchingZones.forEach {
                    // Removing the zone's lights keeps them out of the per-light loop, so no light
                    // is written twice. For example, zones A [1,2] and B [3,4] with light 3
                    // excluded leave [1,2,4]: A is written as a zone and only light 4 alone.
                    allowedLights.removeAll(it.lights)
                    setDdrEnabledCall(
                        ZoneConfigurationValuesInteractor(
                            localPipe,
                            deviceCacheRoutine, configurationRoutine, configurationValues, it
                        ), enabled
                    )
                        .executeQuietly()
                }
                allowedLights.forEach {
                    lightCall(it, enabled).executeQuietly()
                }
            }
        }
    }

    private fun lightCall(light: Light, enabled: Boolean): Call<Unit> {
        val api =
            LightConfigurationValuesInteractor(
                localPipe, deviceCacheRoutine,
                configurationRoutine, configurationValues, light
            )
        return setDdrEnabledCall(api, enabled)
    }

    private fun setDdrEnabledCall(forGroups: ConfigurationGroupApi, enabled: Boolean): Call<Unit> = callOn {
        // Either key may be missing or not boolean, in which case that value stays null and is
        // left out.
        val entities = forGroups.getConfiguration().execute()
        val daylightSensingValue: ConfigurationValue.Bool? =
            entities.getValueFromConfiguration("EnableDaylightSensing")
                ?.asBoolValue()
        val daylightSensingValueidMode: ConfigurationValue.Bool? =
            entities.getValueFromConfiguration("EnableDaylightSensingWithCircadian")
                ?.asBoolValue()
        // Values are changed before filtering, so a value outside the light sensing groups is
        // altered in memory but not passed on.
        daylightSensingValue?.setValue(enabled)
        daylightSensingValueidMode?.setValue(enabled)
        // The list always has two entries, and an entry is null when its value was missing or
        // failed isDdrTarget. forGroups receives those nulls as they are.
        val toUpdate = listOf(
            daylightSensingValue?.takeIf(::isDdrTarget),
            daylightSensingValueidMode?.takeIf(::isDdrTarget)
        )
        forGroups.forGroups(toUpdate).execute()
    }

    // Only values of the light sensing feature groups are written
    private fun isDdrTarget(config: ConfigurationValue): Boolean {
        // A value whose group has no alias is never written. Otherwise the alias must match either
        // the room-based or the sskuLightSensing feature of LightSensingFeatures.
        val alias = config.group.alias
        val supportedAlias =
            alias != null && LedFeatures.LightSensingFeatures.INSTANCE.let {
                it.roomBasedLightSensing.matches(alias) ||
                    it.sskuLightSensing.matches(alias)
            }
        return supportedAlias
    }
}
