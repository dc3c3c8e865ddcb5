package com.rensabex.talsania.network.models

import app.json.JsonClass
import app.json.JsonField

/**
 * emailTemplateId may be absent or null; only profileAttributes has a default.
 */
@JsonClass(generateAdapter = true)
data class SelfSignupRequest(
    @JsonField(name = "emailTemplateId")
    val emailTemplateId: String?,
    @JsonField(name = "profileAttributes")
    val profileAttributes: EmptyJsonObject = EmptyJsonObject()
)
