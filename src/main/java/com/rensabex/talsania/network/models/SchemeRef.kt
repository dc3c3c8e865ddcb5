/*
 * Names a scheme with an optional version that defaults to null when omitted.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchemeRef(
  @Json(name = "name")
  val name: String,

  @Json(name = "version")
  val version: String? = null
)
