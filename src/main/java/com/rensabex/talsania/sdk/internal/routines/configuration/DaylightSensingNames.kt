package com.rensabex.talsania.sdk.internal.routines.configuration

import api.DaylightApi
import api.GroupApi
import api.ZoneSettingsApi
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource
import app.configuration.ConfigurationRoutine
import app.configuration2.Configuration2
import app.core.model.BleLight
import app.model3.ByteString
import app.config.model.ConfigurationParameters
import app.model3.DeviceId
import app.model3.LongValue
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import app.configuration2.ConfigurationGroup

// The names the daylight sensing routine and its configuration interactors call the store, the
// configuration routines and the device cache by, each on the member that does the work.

/** The configuration values, as the interactors name their type. */
internal typealias ConfigurationValue<T> = com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

internal fun ConfigurationRoutine.groupConfiguration(group: Group): Call<Configuration2> = getGroupConfiguration(group)

internal fun ConfigurationRoutine.zoneConfiguration(zone: Zone): Call<Configuration2> = getZoneConfiguration(zone)

internal fun ConfigurationRoutine.lightConfiguration(light: Light): Call<Configuration2> = getLightConfiguration(light)

internal fun GroupApi.groupOfLight(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun GroupApi.groupOfZone(zoneId: DeviceId): Call<Group> = findByZoneId(zoneId)

/** The group a daylight area is in, by the area's id. */
internal fun GroupApi.getGroup(areaId: LongValue): Call<Group> = findBySolnoTixId(areaId)

/** The zone a daylight area is in, by the area's id (fails for an area of the group itself). */
internal fun ZoneSettingsApi.getZone(areaId: LongValue): Call<Zone> = findBySolnoTixId(areaId.value)

internal fun DaylightApi.getSolnoTix(id: Long): Call<SolnoTix> = findById(id)

/** The light the device cache connected to, as the interactors take it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> ConnectableLight.execute(): T = bleLight as T

@JvmName("executeConnected")
internal fun ConnectableLight.execute(): BleLight = bleLight

@Suppress("UNCHECKED_CAST")
internal fun <T> Call<*>.execute(): T = (this as Call<Any?>).execute() as T

internal val ConfigurationGroup.alias get() = reference

/** The values to send, and the fuller list they are diffed against. */
internal fun ConfigurationSource.ConfigurationSourceFactory.fromValuesToSend(
    configuration: List<com.rensabex.talsania.sdk.features.configuration.ConfigurationValue>,
    defaultList: List<*>,
): ConfigurationSource = fromValuesToSend(configuration, defaultList)

@JvmName("fromUpdatedValuesToSend")
internal fun ConfigurationSource.ConfigurationSourceFactory.fromValuesToSend(
    updatedConfigurationValues: List<*>,
    currentConfigurationValues: List<*>,
): ConfigurationSource = fromValuesToSend(updatedConfigurationValues, currentConfigurationValues)

/** The values written to the destination's lights through the connected light. */
internal fun ConfigurationFactory.createLightConnection(
    lightWrapper: Destination,
    connectedLight: BleLight,
    configuration: ConfigurationSource,
    parameters: ConfigurationParameters,
): Call<*> = createLightConnection(connectedLight, lightWrapper, configuration, parameters)

@JvmName("createAreaLightConnection")
internal fun ConfigurationFactory.createLightConnection(
    attributes: BleLight,
    destination: Destination,
    source: ConfigurationSource,
    originalConfiguration: ConfigurationParameters,
): Call<*> = createLightConnection(attributes, destination, source, originalConfiguration)
