/*
 * Turns a stored light into its Light2 row. The sync state is SYNCED for a contributor and LOCAL
 * otherwise, the light's single macAddress fills both the MAC and Zigbee fields, and isFaulty
 * follows hasCorruptUuid.
 */
@file:JvmName("LightViewModels")

package com.rensabex.talsania.ui.common

import app.codec.util.hasCorruptUuid
import app.model2.Light2
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ui.models.ConfigurationStatus
import com.rensabex.talsania.ui.models.DeviceSyncState

/**
 * contributor defaults to false, so rows are LOCAL unless the caller asks otherwise.
 */
public fun lightToViewModel(
    device: Light,
    contributor: Boolean = false,
    status: ConfigurationStatus? = null
): Light2 {
    return Light2(
        macAddress = RevisionRef(device.macAddress),
        name = device.name,
        brightnessLevel = device.brightnessLevel,
        isTurnedOn = device.isTurnedOn,
        type = device.type,
        uuid = device.uuid,
        syncState = if (contributor) DeviceSyncState.SYNCED else DeviceSyncState.LOCAL,
        zigbeeMacAddress = device.macAddress,
        isFaulty = device.hasCorruptUuid(),
        configurationStatus = status
    )
}

/**
 * The same, called on the light (the refresh and add-lights view models).
 */
@JvmName("lightToViewModelOf")
fun Light.lightToViewModel(contributor: Boolean = false, status: ConfigurationStatus? = null): Light2 =
    lightToViewModel(this, contributor, status)
