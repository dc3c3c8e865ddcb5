package com.rensabex.talsania.sdk.internal.routines.emergency.synctime

import api.GroupApi
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.LocalIdValue
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Group

// The names the time synchronisation calls the store and the light's BLE destination by, each on
// the member that does the work.

internal fun ApiServices.groups(): GroupApi = provideGroupApi()

internal fun GroupApi.groupOfLight(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun GroupApi.groupById(groupId: Long): Call<Group> = byId(groupId)

/** The group keeps the UTC offset its lights' time was set in. */
internal fun GroupApi.saveUtcOffset(groupId: Long, utcOffset: String): Call<*> =
    createOrUpdateGroupTimeZone(LocalIdValue(groupId), utcOffset)

/** The IA-Ready version the light is reached with, which picks the BLE API. */
internal fun Destination.Light2.connectionType(): IaReady = iaReady
