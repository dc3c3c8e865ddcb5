/*
 * JSON model with a single group string that defaults to VERIFY_GROUPS_MATCH when not supplied.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DeviceTypeUpdateMigrationStrategy(
        @Json(name = "group")
        val group: String = "VERIFY_GROUPS_MATCH"
)
