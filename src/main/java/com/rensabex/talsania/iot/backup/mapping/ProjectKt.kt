/*
 * Maps between the stored project JSON and the app's Project and DeviceLink types, using the
 * shared Moshi instance and ProjectMetadata. parseProject turns device entries into group links,
 * and parseDevices keeps only the entries that also carry a container id. projectToJson goes the
 * other way and writes device links back as entries.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.core.data.Account
import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.core.data.DeviceLink
import com.rensabex.talsania.core.data.GroupLink
import com.rensabex.talsania.core.data.Project
import com.rensabex.talsania.core.data.ProjectCryptoInfo
import com.rensabex.talsania.iot.backup.export.ExportConfig
import com.rensabex.talsania.iot.backup.internal.BackupBuilder
import com.rensabex.talsania.iot.backup.internal.BackupResult
import com.rensabex.talsania.log.Log as Logger
import com.squareup.moshi.JsonWriter
import app.common.json.moshi.util.holder.Singleton
import java.util.Date

/**
 * Writes an empty object through a JsonWriter, so the result is the text {}.
 */
internal fun emptyJson(): String {
    val buffer = okio.Buffer()
    JsonWriter.of(buffer).beginObject().endObject()
    return buffer.readString(charset = Charsets.UTF_8)
}

internal fun parseProject(json: String): Project {
    // The !! throws if the text is the JSON literal null, because fromJson returns null for it.
    val project = Singleton.MOSHI.adapter(ProjectMetadata::class.java).fromJson(json)!!
    val deviceGroups = project.incompleteDevices.orEmpty()
    val name = project.projectName
    // The description key is the fallback when location is absent or null.
    val location = project.location ?: project.projectDescription
    val updatedAt = project.updatedAt

    // Entries without a name or a BLE address are left out of groupLinks. Without a stored update
    // time, createdAt is the moment of parsing and updatedAt stays null.
    return Project(
        settingsId = null,
        projectName = name,
        location = location,
        projectCryptoInfo = ProjectCryptoInfo(ByteArray(0), ByteArray(0)),
        groupLinks = deviceGroups.mapNotNull { source ->
            source.deviceName?.let { name ->
                source.bleMacAddress
                    ?.let(DeviceAddress::toMacAddress)
                    ?.let { GroupLink(name = name, zigbeeMacAddress = source.zigbeeMacAddress, macAddress = it) }
            }
        },
        createdAt = updatedAt?.let(::Date) ?: Date(),
        updatedAt = updatedAt?.let(::Date),
        updatedBy = project.updatedBy
    )
}

internal fun parseDevices(json: String): List<DeviceLink> {
    val groups = Singleton.MOSHI.adapter(ProjectMetadata::class.java).fromJson(json)!!
        .incompleteDevices ?: return emptyList()

    return groups.mapNotNull { source ->
        source.deviceName?.let { name ->
            source.bleMacAddress
                ?.let(DeviceAddress::toMacAddress)
                ?.let { GroupLink(name = name, zigbeeMacAddress = source.zigbeeMacAddress, macAddress = it) }
                ?.let {
                    // An entry without a container id is dropped even when its group link could be
                    // built.
                    source.containerId?.let { containerId ->
                        DeviceLink(it, containerId)
                    }
                }
        }
    }
}

/**
 * The settingsId passed in by BackupBuilder becomes the project id, and updatedAt is the current
 * time in epoch milliseconds. The account's display name, when present, takes the place of the
 * previous editor, and the JSON is logged at debug level before the lambda returns it.
 */
internal fun projectToJson(
    project: Project,
    config: ExportConfig,
    account: Account?,
    devices: List<DeviceLink>?
): BackupResult = BackupBuilder.build { settingsId ->
    Singleton.MOSHI.adapter(ProjectMetadata::class.java).toJson(
        ProjectMetadata(
            projectName = project.projectName,
            projectId = settingsId,
            location = project.location,
            appId = config.appId,
            updatedAt = Date().time,
            updatedBy = account?.displayName ?: project.updatedBy,
            incompleteDevices = devices?.map {
                IncompleteDeviceMetadata(
                    deviceName = it.link.name,
                    zigbeeMacAddress = it.link.zigbeeMacAddress,
                    bleMacAddress = it.link.macAddress.value,
                    containerId = it.containerId
                )
            }
        )
    ).also(Logger::debug)
}
