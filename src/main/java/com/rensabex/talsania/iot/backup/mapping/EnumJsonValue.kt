/*
 * Wraps one required EnumProperty under the JSON key "Property".
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnumJsonValue(
    @Json(name = "Property") val property: EnumProperty
)
