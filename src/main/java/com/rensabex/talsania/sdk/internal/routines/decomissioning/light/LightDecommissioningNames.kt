package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import api.GroupApi
import api.LightZoneApi
import app.call.factory.CallFactory
import app.model3.ByteString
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

internal fun GroupApi.getGroupById(groupId: Long): Call<Group> = byId(groupId)

internal fun LightZoneApi.getLightByMac(mac: ByteString): Call<Light> = findByAddress(mac)

internal fun LightZoneApi.removeLight(mac: ByteString): Call<Unit> = removeByAddress(mac)

/** The hybrid pair of a group its last light left is cleared, as when a removal ends a hybrid group. */
internal fun CallFactory.createCallWithRetry(groupId: Long): Call<*> = createCall(groupId)

/** The removal of a light with the default type ([LightDecommissioner.Defaults]): a regular one. */
internal fun LightDecommissioner.removeDeviceFromGroup(mac: ByteString): Call<*> =
    removeDeviceFromGroup(mac, DecommissioningType.REGULAR)

/** An incomplete daylight area of the group is deleted by its id. */
internal fun ZoneRepository.deleteSolnoTix(solnoTixId: LongValue): Call<*> = deleteSolnoTix(solnoTixId.value)
