/*
 * Lookups and writes for the zone occupancy and zone removal routines: reading a named value out
 * of a Configuration2, replacing the configuration of a zone's lights, fetching zones and groups
 * from the store, and switching occupancy for a zone. Each function forwards its arguments to a
 * single member, unwrapping a ZoneId to its value where needed.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import api.GroupApi
import api.ZoneSettingsApi
import app.commands.ConfigurationCalls
import app.configuration.SensingTarget
import app.configuration2.Configuration2
import app.model3.ByteString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import model.ZoneId

// The names the zone occupancy and zone removal routines read configurations and the store by.

internal fun getValueFromConfiguration(configuration: Configuration2, name: String): ConfigurationValue? =
    findValueInConfiguration(configuration, name)

/**
 * Receiver form of the lookup above: this is passed as the configuration argument to the
 * two-argument findValueInConfiguration.
 */
internal fun Configuration2.findValueInConfiguration(name: String): ConfigurationValue? = findValueInConfiguration(this, name)

/** The values are written to the zone's lights. */
internal fun ConfigurationCalls.replaceZoneLightsConfiguration(values: List<ConfigurationValue>, zone: Zone, includeSensors: Boolean): Call<Configuration2> =
    replaceZoneConfiguration(values, zone, includeSensors)

internal fun ZoneSettingsApi.getZone(zoneId: Long): Call<Zone> = findById(zoneId)

internal fun ZoneSettingsApi.getZoneByLight(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

/**
 * The member is called with zoneId.value, not with the ZoneId wrapper itself.
 */
internal fun SensingTarget.setZoneOccupancyEnabled(zoneId: ZoneId, enabled: Boolean): Call<Unit> = setZoneOccupancyEnabled(zoneId.value, enabled)
