/*
 * Converts LightType constants to and from the short string codes used in backup JSON, as a Moshi
 * adapter whose @ToJson and @FromJson methods mirror each other, so each code written reads back
 * as the same constant.
 */
package com.rensabex.talsania.iot.backup.internal.adapters

import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.LightType.*
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class LightTypeAdapter {

    @ToJson
    fun toJson(type: LightType?): String? = type?.let {
        // The when is the value of the let block, so it must cover every LightType constant, and a
        // new constant won't compile until it gets a code here.
        when (it) {
            SNS_210 -> "SNS_210"
            SNS_410 -> "SNS_410"
            LINEAR_WIRELESS_DRIVER -> "LINEAR_WD"
            TRACK_WIRELESS_DRIVER -> "TRACK_WD"
            TW_WIRELESS_DRIVER -> "TW_WD"
            T_LED -> "TLED"
            WIRELESS_DRIVER -> "WD"
            GU_10 -> "GU_10"
            PAR_30 -> "PAR_30"
        }
    }

    /**
     * The input is uppercased before matching, so "tled" reads as T_LED. Null stays null, and any
     * other string throws IllegalArgumentException quoting the text as given.
     */
    @FromJson
    fun fromJson(name: String?): LightType? = name
        ?.uppercase()
        ?.let {
            when (it) {
                "SNS_210" -> SNS_210
                "SNS_410" -> SNS_410
                "LINEAR_WD" -> LINEAR_WIRELESS_DRIVER
                "TRACK_WD" -> TRACK_WIRELESS_DRIVER
                "TW_WD" -> TW_WIRELESS_DRIVER
                "TLED" -> T_LED
                "WD" -> WIRELESS_DRIVER
                "GU_10" -> GU_10
                "PAR_30" -> PAR_30
                else -> throw IllegalArgumentException("Light type $name not implemented.")
            }
        }
}
