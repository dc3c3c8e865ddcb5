/*
 * Holds a required Zigbee MAC address read from the "ZigBeeMacAddress" key.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZigbeeBirthData(
    @Json(name = "ZigBeeMacAddress") val zigbeeMacAddress: String
)
