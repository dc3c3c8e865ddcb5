/*
 * Wraps a list of fix groups for Moshi, defaulting to an empty list when absent.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceGenericFixes(val fixes: List<GroupOfFixes> = listOf())
