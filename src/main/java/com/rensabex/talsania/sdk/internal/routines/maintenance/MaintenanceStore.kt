package com.rensabex.talsania.sdk.internal.routines.maintenance

import api.DaylightApi
import api.GroupApi
import api.LightZoneApi
import api.SensorTypeApi
import api.SettingsApi
import api.ZoneApi
import api.ZoneSettingsApi
import app.call.factory.CallFactory
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.DeviceId
import app.model3.LongValue
import app.model3.LocalIdValue
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.sdk.internal.routines.brightness.BrightnessRoutine
import com.rensabex.talsania.core.ext.map

// The project store's calls under the names the maintenance routines give them.

internal fun GroupApi.findByDevice(address: ByteString): Call<Group> = findByLightAddress(MacAddress(address.bytes))

internal fun GroupApi.findById(id: Long): Call<Group> = findById(LocalIdValue(id))

internal fun LightZoneApi.delete(mac: ByteString): Call<Unit> = removeByAddress(mac)

/** Removes the gateway with this name. */
internal fun ZoneApi.deleteByName(name: String): Call<Unit> = deleteGatewayByName(name)

internal fun SensorTypeApi.delete(id: Long): Call<Unit> = remove(id)

internal fun SettingsApi.delete(id: Long): Call<Unit> = remove(id)

internal fun DaylightApi.delete(id: LongValue): Call<Unit> = removeSolnoTix(id.value)

internal fun ZoneSettingsApi.delete(id: DeviceId): Call<Unit> = remove(id.value)

/**
 * What a reset leaves to clean up in the store: a group emptied by it is deleted, and a group that
 * lost its hybrid pair keeps no hybrid ids.
 */
internal class GroupCleanup(private val localPipe: ApiServices) : CallFactory {
    override fun deleteGroup(id: Long): Call<Unit> = localPipe.provideGroupApi().remove(LocalIdValue(id))

    override fun createCall(id: Long): Call<Group> = localPipe.provideGroupApi().findById(LocalIdValue(id))
        .map { localPipe.provideGroupApi().update(it.copy(hybridIds = null)) }
}

/** Dims one light, found by its address, to the level in percent. */
internal fun BrightnessRoutine.newLightBrightnessCall(mac: ByteString, brightness: Int): Call<Light> =
    newBrightnessLevelCall(MacAddress(mac.bytes), brightness)

internal fun GroupApi.findGroup(id: Long): Call<Group> = findById(LocalIdValue(id))

/** Stores the light the action makes of the stored one (by its address). */
internal fun LightZoneApi.updateLight(mac: ByteString, action: (Light) -> Light): Call<Light> =
    com.rensabex.talsania.core.ext.updateLight(this, mac, action)
