/*
 * Maps project data to and from the ProjectMetadata JSON record used for backups. projectToJson
 * builds the record from the project, item counts from summarizeGroups, app config, account and
 * unsynced devices. It encodes the private key and certificate as Base64 and waits for a label,
 * which it uses as projectId. parseProjectMetadata reverses this into a CloudProject, decoding the
 * signing material and turning the string counts back into numbers. parseIncompleteDevices reads
 * the same JSON again but keeps only devices that have a container.
 */
@file:JvmName("ProjectKt")

package com.rensabex.talsania.backup.mapping

import app.cloud.CloudProject
import app.crypto.parseCertificate
import app.crypto.PrivateKeyParser
import app.lighting.AppConfig
import app.ellator.LabelResolver
import app.ellator.MoshiHolder
import app.ellator.ProducerAdapter
import app.model3.Account
import app.model3.CertificateKeyPair
import app.model3.IncompleteDevice
import app.model3.Project
import app.model3.UnSyncedDevice
import app.model3.textToNormalizedByteString
import app.model3.textBytes
import app.util3.decodeBase64
import app.util3.encodeBase64
import com.rensabex.talsania.core.data.Group
import com.squareup.moshi.JsonWriter
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.security.PrivateKey

fun parsePrivateKey(base64Content: String): PrivateKey {

    // The text is Base64-decoded before the key parser sees it.
    val bytes = base64Content.decodeBase64()
    return PrivateKeyParser.parsePrivateKey(bytes)
}



fun emptyProjectJson(): String {
    val buffer = Buffer()
    // Writes an empty JSON object, so the result is "{}".
    JsonWriter.of(buffer).beginObject().endObject()
    return buffer.readString(StandardCharsets.UTF_8)
}

/**
 * Counts cover all groups together: groups with 2 and 3 zones give numberOfZones 5, and lights are
 * summed over each group's totalLightsCount.
 */
fun summarizeGroups( groups: List<Group>) =
        ProjectContext(
            numberOfGroups = groups.size ,
            numberOfZones = groups.flatMap { group -> group.zones }.size,
            numberOfDaylightAreas = groups.flatMap { group -> group.totalDaylightAreas }.size,
            totalNumberOfLights = groups.sumBy { group -> group.totalLightsCount }
        )

fun parseProjectMetadata(json: String): CloudProject {
    // A literal JSON null fails at the non-null assertion.
    return MoshiHolder.moshi.adapter(ProjectMetadata::class.java).fromJson(json)!!.run {

                val certificate = certificateBase64?.decodeBase64()?.let {
                    it.parseCertificate()
                }

                val privateKey = privateKeyBase64?.let {
                    parsePrivateKey(it)
                }
                // Location takes priority over projectDescription. createdAt reuses updatedAt. A
                // count that is missing or not a number, such as "abc", becomes null.
                CloudProject(
                    name = projectName,
                    appVersion = appVersion,
                    description = location ?: projectDescription,
                    signingInfo = if (certificate != null && privateKey != null) {
                        CertificateKeyPair(certificate, privateKey)
                    } else {
                        null
                    },
                    incompleteDevices = (incompleteDevices ?: emptyList()).mapNotNull {
                        if (it.deviceName != null && it.bleMacAddress != null) {

                            IncompleteDevice(
                                uuid = it.uuid,
                                name = it.deviceName,
                                zigbeeAddress = it.zigbeeMacAddress,
                                bleMacAddress = it.bleMacAddress.textBytes()
                            )
                        } else {
                            null
                        }
                    },
                    updatedAt = updatedAt,
                    createdAt = updatedAt,
                    updatedBy = updatedBy,
                    numberOfGroups = numberOfGroups?.toIntOrNull(),
                    numberOfZones = numberOfZones?.toIntOrNull(),
                    numberOfDaylightAreas = numberOfDaylightAreas?.toIntOrNull(),
                    totalNumberOfLights = totalNumberOfLights?.toIntOrNull()
                )
            }

}

fun parseIncompleteDevices( json: String): List<UnSyncedDevice>
= MoshiHolder.moshi.adapter(ProjectMetadata::class.java).fromJson(json)!!.run {
    // A device is kept only when it has a name, a BLE address and a containerUuid. A missing list
    // gives an empty result.
    incompleteDevices?.mapNotNull {
        it.run {
            if (deviceName != null && bleMacAddress != null) {
                IncompleteDevice(
                    uuid = uuid,
                    name = deviceName,
                    zigbeeAddress = zigbeeMacAddress,
                    bleMacAddress = bleMacAddress.textBytes()
                ).run {
                    // A device with no container cannot become an UnSyncedDevice, so it is
                    // dropped.
                    if (containerUuid == null) {
                        null
                    } else {
                        UnSyncedDevice(
                            this,
                            containerUuid
                        )
                    }
                }
            } else {
                null
            }
        }
    } ?: emptyList()
}

 fun projectToJson(
    project: Project,
    projectItemsCountMetadata: ProjectContext,
    config: AppConfig,
    account:Account?,
    unSyncedDevices: List<UnSyncedDevice>?
): LabelResolver {

    // Each label supplied to the lookup becomes projectId in a new record stamped with the current
    // time. An applicationVersion of "5.2" is written as "Android 5.2". updatedBy prefers the
    // account email and falls back to the project's own value.
    return ProducerAdapter.createLookup { label ->


        ProjectMetadata(
            projectName = project.name,
            projectId = label,
            appVersion = config.appVersion,
            applicationVersion = config.applicationVersion?.let { "Android $it" },
            location = project.description,
            privateKeyBase64 = project.signingInfo.privateKey.encoded.encodeBase64(),
            certificateBase64 = project.signingInfo.certificate.encoded.encodeBase64(),
            updatedAt = java.util.Date(),
            updatedBy = account?.email?:project.updatedBy,
            numberOfGroups = projectItemsCountMetadata.numberOfGroups.toString(),
            numberOfZones = projectItemsCountMetadata.numberOfZones.toString(),
            numberOfDaylightAreas = projectItemsCountMetadata.numberOfDaylightAreas.toString(),
            totalNumberOfLights = projectItemsCountMetadata.totalNumberOfLights.toString(),
            incompleteDevices = unSyncedDevices?.map {
                // The BLE address bytes are written as hex text; the parse functions in this file
                // read it back with textBytes().
                IncompleteDeviceMetadata(
                    it.incompleteDevice.uuid,
                    it.incompleteDevice.name,
                    it.incompleteDevice.zigbeeAddress,
                    it.incompleteDevice.bleMacAddress.toHexString(false),
                    it.containerUuid
                )
            }
        ).let { metadata ->
            MoshiHolder.moshi.adapter(ProjectMetadata::class.java).toJson(metadata)!!
        }
    }
}
