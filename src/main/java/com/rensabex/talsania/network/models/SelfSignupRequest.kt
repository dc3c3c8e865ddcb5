/*
 * Request body for self signup, with an optional email template id and profile attributes that
 * default to an empty object.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SelfSignupRequest(
    @Json(name = "emailTemplateId")
    val emailTemplateId: String?,
    @Json(name = "profileAttributes")
    val profileAttributes: EmptyJsonObject = EmptyJsonObject()
)
