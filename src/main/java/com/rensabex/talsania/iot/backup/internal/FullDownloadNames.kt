package com.rensabex.talsania.iot.backup.internal

import app.cloud.BackupConfiguration
import app.config.model.ConfigurationTarget
import app.config.model.DeviceTypeSchemes2
import app.ellator.configurations as backupConfigurations
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.CalendarSpan
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import com.rensabex.talsania.backup.mapping.SolnoTixMetadataArgs
import com.rensabex.talsania.backup.mapping.TargetDeviceMetadata
import com.rensabex.talsania.backup.mapping.TestScheduleMetadata
import com.rensabex.talsania.backup.mapping.ZoneMetadataArgs
import com.rensabex.talsania.core.data.Light
import java.util.Date

/*
 * The names the full download (IotFullDownloader, IotGroup, IotZone) calls, over the members that
 * hold them.
 */

/** The lights a zone's or a daylight area's metadata lists. */
internal val ZoneMetadataArgs.deviceMetadata: List<TargetDeviceMetadata> get() = targetDevices
internal val SolnoTixMetadataArgs.deviceMetadata: List<TargetDeviceMetadata> get() = lights

/**
 * The schedules of a group's or zone's emergency tests, read back from the start (epoch ms) and
 * the interval TestScheduleMapping writes; null when either is missing.
 */
internal val TestScheduleMetadata.functionTestSchedule: EmergencyTestSchedule?
    get() = schedule(functionTestStart, functionTestInterval) {
        EmergencyTestSchedule(it.first, CalendarSpan.Days(it.second), EmergencyTestType2.EmergencyFunction)
    }
internal val TestScheduleMetadata.durationTestSchedule: EmergencyTestSchedule?
    get() = schedule(durationTestStart, durationTestInterval) {
        EmergencyTestSchedule(it.first, CalendarSpan.Weeks(it.second), EmergencyTestType2.EmergencyDuration)
    }

private fun schedule(start: String?, interval: String?, build: (Pair<Date, Int>) -> EmergencyTestSchedule): EmergencyTestSchedule? {
    val time = start?.toLongOrNull() ?: return null
    val span = interval?.let { Regex("\\d+").find(it) }?.value?.toInt() ?: return null
    return build(Date(time) to span)
}

/** A light's stored configuration in the scope of its group or zone, as the configuration manager reads it. */
internal fun LightingApi.loadConfigurations(localPipe: ApiServices, light: Light, target: ConfigurationTarget): DeviceTypeSchemes2 =
    observe(localPipe, light, target)
internal fun LightingApi.readConfiguration(localPipe: ApiServices, light: Light, target: ConfigurationTarget): DeviceTypeSchemes2 =
    observe(localPipe, light, target)

/** The configurations the configuration manager's read answers with, under the names the group and zone read them by. */
internal val DeviceTypeSchemes2.data: List<BackupConfiguration> get() = backupConfigurations
internal val DeviceTypeSchemes2.configurations: List<BackupConfiguration> get() = backupConfigurations
