package com.rensabex.talsania.network.models

import app.json.JsonClass
import app.json.JsonField

/**
 * profileAttributes defaults to a new EmptyJsonObject, so callers need pass only code and
 * password.
 */
@JsonClass(generateAdapter = true)
data class ConfirmSelfSignupRequest(
    @JsonField(name = "code") val code: String,
    @JsonField(name = "password") val password: String,
    @JsonField(name = "profileAttributes") val profileAttributes: EmptyJsonObject = EmptyJsonObject()
)
