/*
 * Converts between a PurgedCloudProject and the ProjectMetadata JSON in both directions, using the
 * shared Moshi instance. parseProject decodes the JSON, rebuilds the certificate and key pair from
 * base64, and keeps only device entries that are fully filled in. serializeProject builds a lookup
 * whose lambda turns a site value into JSON, with that site written as the project id. Counts
 * travel as strings and are read back with toIntOrNull.
 */
@file:JvmName("PurgedCloudProjectKt")

package com.rensabex.talsania.backup.mapping

import cloud.PurgedCloudProject
import app.crypto.CertificateUtils
import app.ellator.LabelResolver
import app.ellator.MoshiHolder
import app.ellator.ProducerAdapter
import app.lighting.AppConfig
import app.model3.Account
import app.model3.CertificateKeyPair
import app.model3.IncompleteDevice
import app.model3.UnSyncedDevice
import app.model3.textToNormalizedByteString
import util.decodeBase64
import util.encodeBase64
import java.util.Date

fun parseProject(json: String): PurgedCloudProject {
    // The adapter throws on malformed JSON or a missing project-name or project-id, and the !!
    // throws when the JSON is the literal null.
    val projectMetadata = MoshiHolder.moshi.adapter(ProjectMetadata::class.java)
        .fromJson(json)!!

    // A missing incomplete-devices key is treated like an empty list.
    val incompleteDevices = projectMetadata.incompleteDevices.orEmpty()
    val certificate =
        projectMetadata.certificateBase64
            ?.decodeBase64()
            ?.let { CertificateUtils.parseCertificate(it) }
    val privateKey = projectMetadata.privateKeyBase64?.parsePrivateKey()
    // The pair is built only when both parts are present; a certificate without a key, or a key
    // without a certificate, is dropped.
    val signingInfo =
        if (certificate != null && privateKey != null) {
            CertificateKeyPair(certificate, privateKey)
        } else {
            null
        }
    // Devices without a name or BLE address are skipped; the container is checked last.
    val unSyncedDevices = incompleteDevices.mapNotNull { device ->
        if (device.deviceName != null && device.bleMacAddress != null) {
            // The BLE address is stored in normalized byte form; serializeProject turns it back
            // into text with asText.
            val incompleteDevice = IncompleteDevice(
                uuid = device.uuid,
                name = device.deviceName,
                zigbeeAddress = device.zigbeeMacAddress,
                bleMacAddress = device.bleMacAddress.textToNormalizedByteString(),
            )
            // A complete device with no containerUuid is still dropped, because the let yields
            // null and mapNotNull discards it.
            device.containerUuid?.let { UnSyncedDevice(incompleteDevice, it) }
        } else {
            null
        }
    }

    // location wins over projectDescription for the description, and updatedAt fills both
    // timestamps. A count of "12" becomes 12, while "null" or "abc" becomes null.
    return PurgedCloudProject(
        appVersion = projectMetadata.appVersion,
        name = projectMetadata.projectName,
        description = projectMetadata.location ?: projectMetadata.projectDescription,
        signingInfo = signingInfo,
        incompleteDevices = unSyncedDevices,
        numberOfGroups = projectMetadata.numberOfGroups?.toIntOrNull(),
        numberOfZones = projectMetadata.numberOfZones?.toIntOrNull(),
        numberOfDaylightAreas = projectMetadata.numberOfDaylightAreas?.toIntOrNull(),
        totalNumberOfLights = projectMetadata.totalNumberOfLights?.toIntOrNull(),
        createdAt = projectMetadata.updatedAt,
        updatedAt = projectMetadata.updatedAt,
        updatedBy = projectMetadata.updatedBy,
    )
}

/**
 * The written metadata never sets projectDescription, so parseProject recovers the description
 * from location. updatedAt is the time the lambda runs, and updatedBy prefers the account email
 * over the project's stored value. A null count is written as the string "null", which
 * parseProject reads back as null.
 */
fun serializeProject(
    project: PurgedCloudProject,
    config: AppConfig,
    account: Account?,
): LabelResolver = ProducerAdapter.createLookup { site ->
    val metadata = ProjectMetadata(
        projectName = project.name,
        projectId = site,
        location = project.description,
        appVersion = config.appVersion,
        applicationVersion = config.applicationVersion?.let { "Android ${it}" },
        updatedAt = Date(),
        updatedBy = account?.email ?: project.updatedBy,
        incompleteDevices = project.incompleteDevices.map { unSyncedDevice ->
            IncompleteDeviceMetadata(
                uuid = unSyncedDevice.incompleteDevice.uuid,
                deviceName = unSyncedDevice.incompleteDevice.name,
                zigbeeMacAddress = unSyncedDevice.incompleteDevice.zigbeeAddress,
                bleMacAddress = unSyncedDevice.incompleteDevice.bleMacAddress.asText(),
                containerUuid = unSyncedDevice.containerUuid,
            )
        },
        certificateBase64 = project.signingInfo?.certificate?.encoded?.encodeBase64(),
        privateKeyBase64 = project.signingInfo?.privateKey?.encoded?.encodeBase64(),
        numberOfGroups = project.numberOfGroups.toString(),
        numberOfZones = project.numberOfZones.toString(),
        numberOfDaylightAreas = project.numberOfDaylightAreas.toString(),
        totalNumberOfLights = project.totalNumberOfLights.toString(),
    )

    MoshiHolder.moshi.adapter(ProjectMetadata::class.java)
        .toJson(metadata)
}
