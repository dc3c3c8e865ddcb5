package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.data.Light
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The "target-devices" value of group and zone metadata: a JSON array of TargetDeviceMetadata as text. */
object TargetDeviceMapping {
    private val adapter = Moshi.Builder().build().adapter<List<TargetDeviceMetadata>>(
        Types.newParameterizedType(List::class.java, TargetDeviceMetadata::class.java)
    )

    /** A missing value gives no devices. */
    @JvmStatic
    fun targetDevicesFromJson(json: String?): List<TargetDeviceMetadata> =
        json?.let { adapter.fromJson(it) }.orEmpty()

    @JvmStatic
    fun parseTargetDevices(json: String?): List<TargetDeviceMetadata> = targetDevicesFromJson(json)

    @JvmStatic
    fun toJsonString(devices: List<TargetDeviceMetadata>): String = adapter.toJson(devices)

    /** The light as group, zone and daylight-area metadata list it: the date it was added as epoch milliseconds. */
    @JvmStatic
    fun toTargetDeviceMetadata(light: Light): TargetDeviceMetadata = TargetDeviceMetadata(
        light.uuid.toString(), light.bleMacAddress.asText(), light.macAddress.asText(),
        light.createdAt.time.toString(), light.name
    )

    @JvmStatic
    fun formatTargetDevices(devices: List<TargetDeviceMetadata>): String = toJsonString(devices)
}
