package com.rensabex.talsania.sdk.internal.routines.decomissioning.gateway

import api.GroupApi
import api.ZoneApi
import app.configuration.ConfigurationRoutine
import app.configuration2.Configuration2
import app.model3.Gateway
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group

/*
 * The store's and the configuration routine's members under the names the gateway
 * decommissioning calls them by.
 */

/** The gateways of the group (its own and its zones'). */
internal fun ZoneApi.getGateways(groupId: Long): Call<List<Gateway>> = findGatewaysByGroup(groupId)

internal fun ZoneApi.deleteGateway(name: String): Call<Unit> = deleteGatewayByName(name)

internal fun GroupApi.getGroupByName(gatewayName: String): Call<Group> = findByGatewayName(gatewayName)

internal fun GroupApi.getGroupById(groupId: Long): Call<Group> = byId(groupId)

internal fun ConfigurationRoutine.loadGroupConfiguration(group: Group): Call<Configuration2> = getGroupConfiguration(group)
