/*
 * Describes the project JSON document. The annotation processor generates
 * ProjectMetadataJsonAdapter from this class, and each @Json name is the key that is read and
 * written.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.iot.backup.internal.moshi.Nested
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only projectDescription has a default, which is why the adapter builds instances through the
 * synthetic defaults constructor.
 */
@JsonClass(generateAdapter = true)
internal class ProjectMetadata(
    @Json(name = "project-name")
    val projectName: String,

    @Json(name = "project-id")
    val projectId: String,

    @Json(name = "location")
    val location: String?,

    @Json(name = "project-description")
    val projectDescription: String? = null,

    @Json(name = "app-id")
    val appId: String?,

    @Json(name = "updated-at")
    val updatedAt: Long?,

    @Json(name = "updated-by")
    val updatedBy: String?,

    @Nested
    @Json(name = "incomplete-devices")
    val incompleteDevices: List<IncompleteDeviceMetadata>?
)
