/*
 * Backup record holding one Zigbee MAC address, read and written under "ZigbeeMacAddress".
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ZigbeeData(
    @Json(name = "ZigbeeMacAddress")
  public val zigbeeMacAddress: String,
)
