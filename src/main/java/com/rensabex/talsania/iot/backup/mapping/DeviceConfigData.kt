/*
 * Holds one device's configuration as JSON. Each property maps to the exact key given in its Json
 * annotation, and the four non-null properties must be present and non-null when the object is
 * decoded.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceConfigData(
    @Json(name = "UserDefinedName") val userDefinedName: String?,
    @Json(name = "BleMacAddr") val macAddress: String,
    @Json(name = "ZbShortAddr") val shortAddress: String,
    @Json(name = "FwVersion") val firmwareVersion: String?,
    @Json(name = "12nc") val device12nc: String,
    @Json(name = "ModelIdentifer") val modelIdentifier: String?,
    @Json(name = "BleDeviceType") val deviceType: String,
)
