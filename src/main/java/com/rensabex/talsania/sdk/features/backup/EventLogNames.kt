package com.rensabex.talsania.sdk.features.backup

import app.model3.CloudSyncProgress
import app.model3.Sensor
import app.model3.Switch2

/**
 * What the backup event logs print for a progress snapshot (its percentage) and for switches and
 * sensors, which carry no name of their own (their type's name).
 */
internal val CloudSyncProgress.value: String get() = "%.1f%%".format(percent)

internal val Switch2.device get() = type

internal val Sensor.name: String get() = type.name
