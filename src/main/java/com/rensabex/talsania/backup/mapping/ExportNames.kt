/*
 * Each function passes its receiver as the first argument to the same-named function of this
 * package. Kotlin callers get receiver syntax this way, and no mapping logic lives here. A call
 * with the explicit extra argument cannot match the receiver form, so it reaches the other
 * overload instead of recursing.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.EmergencyTestSchedule
import app.model3.GroupSettings
import app.model3.Setting
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone

// The metadata mappings in the extension form the online backup's upload (iot/backup/internal/helpers/ExportKt)
// calls them.

fun Group.fromGroup(
    energyReport: CompositeEnergyReport?,
    configurationProperties: List<Setting>,
    settings: GroupSettings?,
    firstTestSchedule: EmergencyTestSchedule?,
    secondTestSchedule: EmergencyTestSchedule?
): GroupMetadataArgs = fromGroup(this, energyReport, configurationProperties, settings, firstTestSchedule, secondTestSchedule)

/**
 * The return type is inferred from the JSON writer it forwards to.
 */
fun GroupMetadataArgs.groupToJson() = groupToJson(this)

/**
 * The arguments are forwarded in the same order, with the zone first.
 */
fun Zone.toZoneMetadata(
    energy: CompositeEnergyReport?,
    configurationProperties: List<Setting>,
    groupSettings: GroupSettings?,
    durationTestSchedule: EmergencyTestSchedule?,
    functionTestSchedule: EmergencyTestSchedule?,
): ZoneMetadataArgs = toZoneMetadata(this, energy, configurationProperties, groupSettings, durationTestSchedule, functionTestSchedule)

fun ZoneMetadataArgs.zoneMetadataToJson() = zoneMetadataToJson(this)

/**
 * These helpers are internal, so they are visible only within this module.
 */
internal fun SolnoTix.toBackup() = toBackup(this)

internal fun SolnoTixMetadataArgs.toJson() = toJson(this)

/* The stored metadata of a node read back, as the diffing export (iot/backup/export/DiffExportCallFactory) calls it. */
fun String.groupFromJson() = groupFromJson(this)

/**
 * This reads a zone's stored metadata string back into its metadata form.
 */
fun String.parseZoneMetadata() = parseZoneMetadata(this)

internal fun String.fromJson() = fromJson(this)
