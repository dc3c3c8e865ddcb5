/*
 * Pairs a device type's nameAndVersion reference, which is non-null with no default, with optional
 * metadata and description that default to null.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class DeviceTypeSchemes(
    @param:Json(name = "nameAndVersion")
    val reference: String,
    @param:Json(name = "metadata")
    val metadata: Metadata? = null,
    @param:Json(name = "description")
    val description: String? = null,
)
