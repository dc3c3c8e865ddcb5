/*
 * Moshi-serializable record pairing a name with its Ticks address.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Ticks
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolnoTixMetadata(val name: String, val address: Ticks)
