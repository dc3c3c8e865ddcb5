package com.rensabex.talsania.network.models

import app.json.JsonClass
import app.json.JsonField

/**
 * group falls back to VERIFY_GROUPS_MATCH when the JSON leaves it out.
 */
@JsonClass(generateAdapter = true)
data class DeviceTypeUpdateMigrationStrategy(
        @JsonField(name = "group")
        val group: String = "VERIFY_GROUPS_MATCH"
)
