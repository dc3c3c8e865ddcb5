/*
 * Names one enum entry and an optional list of message strings, as read from JSON.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnumProperty(
    @Json(name = "propertyEntryName") val name: String,
    @Json(name = "zclMessages") val messages: List<String>?
)
