/*
 * Describes the JSON shape of a project's metadata, read and written through Moshi's generated
 * adapter, with hyphenated and dotted keys mapped onto Kotlin properties. Counts are kept as
 * strings. The timestamp goes through the DateAsStringTimestamp qualifier and the device list
 * through Nested.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.backup.core.moshi.DateAsStringTimestamp
import com.rensabex.talsania.backup.core.moshi.Nested
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * projectName and projectId are non-null with no default, so the generated adapter rejects JSON
 * lacking them. The key app-id feeds appVersion, while app-version feeds applicationVersion.
 */
@JsonClass(generateAdapter = true)
internal data class ProjectMetadata(
    @Json(name = "project-name") val projectName: String,
    @Json(name = "project-id") val projectId: String,
    @Json(name = "number-of-groups") val numberOfGroups: String? = null,
    @Json(name = "number-of-zones") val numberOfZones: String? = null,
    @Json(name = "number-of-daylight-areas") val numberOfDaylightAreas: String? = null,
    @Json(name = "total-number-of-lights") val totalNumberOfLights: String? = null,
    @Json(name = "location") val location: String?,
    @Json(name = "project-description") val projectDescription: String? = null,
    @Json(name = "app-id") @AppId val appVersion: String?,
    @Json(name = "app-version") val applicationVersion: String?,
    @Json(name = "security.site.certificate") val certificateBase64: String?,
    @Json(name = "security.site.private-key") val privateKeyBase64: String?,
    @Json(name = "updated-at") @DateAsStringTimestamp val updatedAt: Date?,
    @Json(name = "updated-by") val updatedBy: String?,
    @Nested @Json(name = "incomplete-devices") val incompleteDevices:
    List<IncompleteDeviceMetadata>?,
)
