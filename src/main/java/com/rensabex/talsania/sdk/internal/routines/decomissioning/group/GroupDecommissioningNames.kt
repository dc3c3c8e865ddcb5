package com.rensabex.talsania.sdk.internal.routines.decomissioning.group

import api.GroupApi
import app.model3.ByteString
import app.model3.LocalIdValue
import app.model3.MacAddress
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioner

/*
 * The store's and the light decommissioning's members under the names the group decommissioning
 * calls them by.
 */

internal fun GroupApi.getGroupById(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.deleteGroup(groupId: Long): Call<Unit> = remove(LocalIdValue(groupId))

/** A device by its MAC address as the contributors' devices not synced yet keep it. */
internal fun RevisionRef(address: MacAddress): RevisionRef = RevisionRef(ByteString(address))

internal fun LightDecommissioner.resetDevice(address: RevisionRef): Call<*> = resetDevice(address.value)
