package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import api.GroupApi
import api.LightZoneApi
import api.TestResultApi
import app.call.factory.CallFactory
import app.model3.ByteString
import app.model3.IncompleteDevice
import app.model3.LongValue
import app.model3.MacAddress
import app.repository3.ZoneRepository
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light

/*
 * The store's members under the names the light decommissioning calls them by.
 */

internal fun GroupApi.getLightByMac(mac: ByteString): Call<Group> = findByLightAddress(MacAddress(mac.bytes))

internal fun GroupApi.getGroupById(groupId: Long): Call<Group> = byId(groupId)

internal fun LightZoneApi.getLightByMac(mac: ByteString): Call<Light> = findByAddress(mac)

internal fun LightZoneApi.removeLight(mac: ByteString): Call<Unit> = removeByAddress(mac)

/**
 * A light that no group of this phone holds may still be known from the project's backup as
 * another contributor's device that is not synced yet: its group (the container it was backed up
 * in), and the device itself.
 */
internal fun TestResultApi.getSensorByMac(mac: ByteString): Call<Group> = findGroupOfIncompleteDevice(mac)

internal fun TestResultApi.getSensorsByMac(mac: ByteString): Call<IncompleteDevice> = findIncompleteDevice(mac)

/** The hybrid pair of a group its last light left is cleared, as when a removal ends a hybrid group. */
internal fun CallFactory.createCallWithRetry(groupId: Long): Call<*> = createCall(groupId)

/** The removal of a light with the default type ([LightDecommissioner.Defaults]): a regular one. */
internal fun LightDecommissioner.removeDeviceFromGroup(mac: ByteString): Call<*> =
    removeDeviceFromGroup(mac, DecommissioningType.REGULAR)

/** An incomplete daylight area of the group is deleted by its id. */
internal fun ZoneRepository.deleteGroup(solnoTixId: LongValue): Call<*> = deleteGroup(solnoTixId.value)
