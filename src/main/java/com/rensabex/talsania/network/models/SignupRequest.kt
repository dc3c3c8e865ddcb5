/*
 * Holds the email, password and account id; the email travels under the JSON key emailId.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignupRequest(
  @Json(name = "emailId")
  val email: String,

  @Json(name = "password")
  val password: String,

  @Json(name = "accountId")
  val accountId: String
)
