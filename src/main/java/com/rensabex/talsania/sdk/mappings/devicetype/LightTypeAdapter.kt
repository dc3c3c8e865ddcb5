/*
 * Converts between LightType values and the four-character code strings used for them in JSON, for
 * use as a Moshi adapter. The two methods hold the same code table, and null passes through as
 * null both ways.
 */
package com.rensabex.talsania.sdk.mappings.devicetype

import com.rensabex.talsania.core.data.LightType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LightTypeAdapter {
    @FromJson
    fun fromJson(s: String?): LightType? {
        // Matching is exact and case-sensitive, so a code not listed here throws
        // IllegalArgumentException, and that exception propagates out of whatever Moshi read or
        // direct call made it.
        return when (s) {
            null -> null
            "0000" -> LightType.SNS_210
            "0008" -> LightType.SNS_410
            "0009" -> LightType.SNH_210
            "000B" -> LightType.LINEAR_WIRELESS_DRIVER
            "000C" -> LightType.TRACK_WIRELESS_DRIVER
            "000D" -> LightType.TW_WIRELESS_DRIVER
            "0001" -> LightType.T_LED
            "0005" -> LightType.WIRELESS_DRIVER
            "0004" -> LightType.MINI_DRIVER
            "0015" -> LightType.MC_ENGINE
            "0006" -> LightType.GU_10
            "0007" -> LightType.PAR_30
            else -> throw IllegalArgumentException("Light type $s not implemented.")
        }
    }

    @ToJson
    fun toJson(type: LightType?): String? {
        // This when must cover every constant, so adding a LightType will not compile until it has
        // a code here. Each code matches fromJson, so values round-trip, e.g. MC_ENGINE gives
        // "0015" and back.
        return when (type) {
            null -> null
            LightType.SNS_210 -> "0000"
            LightType.SNS_410 -> "0008"
            LightType.SNH_210 -> "0009"
            LightType.LINEAR_WIRELESS_DRIVER -> "000B"
            LightType.TRACK_WIRELESS_DRIVER -> "000C"
            LightType.TW_WIRELESS_DRIVER -> "000D"
            LightType.T_LED -> "0001"
            LightType.WIRELESS_DRIVER -> "0005"
            LightType.MINI_DRIVER -> "0004"
            LightType.MC_ENGINE -> "0015"
            LightType.GU_10 -> "0006"
            LightType.PAR_30 -> "0007"
        }
    }

    companion object
}
