package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * A missing "schemas" key decodes to null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Metadata(
    @JsonField(name = "schemas")
    val schemas: List<String>? = null,
)
