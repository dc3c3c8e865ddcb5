package com.rensabex.talsania.sdk.internal.routines.daylight

import api.DaylightApi
import api.GroupApi
import api.ZoneSettingsApi
import app.configuration.ConfigurationRoutine
import app.configuration2.Configuration2
import app.model3.ByteString
import app.model3.DeviceId
import app.model3.LongValue
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

// The store's and the configuration's names the daylight calibration calls them by.

internal fun ZoneSettingsApi.getZone(zoneId: DeviceId): Call<Zone> = findById(zoneId.value)

internal fun ZoneSettingsApi.getZoneOfLight(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

internal fun ZoneSettingsApi.getZoneOfArea(areaId: LongValue): Call<Zone> = findBySolnoTixId(areaId.value)

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.getGroupOfZone(zoneId: DeviceId): Call<Group> = findByZoneId(zoneId)

internal fun GroupApi.getGroupOfLight(lightMacAddress: ByteString): Call<Group> = findByLightAddress(MacAddress(lightMacAddress.bytes))

internal fun GroupApi.getGroupOfArea(areaId: LongValue): Call<Group> = findBySolnoTixId(areaId)

internal fun DaylightApi.getSolnoTix(areaId: LongValue): Call<SolnoTix> = findById(areaId.value)

internal fun ConfigurationRoutine.loadGroupConfiguration(group: Group): Call<Configuration2> = getGroupConfiguration(group)

/** The values written to the group's or the zone's lights (sensors included, as by default). */
internal fun ConfigurationRoutine.replaceGroupConfigurationCall(values: List<ConfigurationValue>, group: Group): Call<Configuration2> =
    replaceGroupConfiguration(values, group, true)

internal fun ConfigurationRoutine.replaceZoneConfigurationCall(values: List<ConfigurationValue>, zone: Zone): Call<Configuration2> =
    replaceZoneConfiguration(values, zone, true)

/** The oldest lights (the device cache's legacy family) take the long calibration with a multisensor. */
internal val LightType.hasLongCalibration: Boolean get() = isLegacyType
