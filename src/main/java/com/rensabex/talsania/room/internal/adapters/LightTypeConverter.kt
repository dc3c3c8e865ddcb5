/*
 * Room converters that store LightType as a four-character code string, one code per constant;
 * both maps must stay in step so that a written value reads back as the same constant.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter
import com.rensabex.talsania.room.internal.scheme.LightType

class LightTypeConverter {

    @TypeConverter
    fun toLightType(raw: String): LightType {
        // Matching is exact, so an unlisted code such as "0002", or "000b" in lower case, throws
        // IllegalArgumentException.
        return when (raw) {
            "0000" -> LightType.SNS_210
            "0001" -> LightType.T_LED
            "0004" -> LightType.MINI_DRIVER
            "0005" -> LightType.WIRELESS_DRIVER
            "0006" -> LightType.GU_10
            "0007" -> LightType.PAR_30
            "0008" -> LightType.SNS_410
            "0009" -> LightType.SNH_210
            "000B" -> LightType.LINEAR_WIRELESS_DRIVER
            "000C" -> LightType.TRACK_WIRELESS_DRIVER
            "000D" -> LightType.TW_WIRELESS_DRIVER
            "0015" -> LightType.MC_ENGINE
            else -> throw IllegalArgumentException("Light type $raw not supported. How that did end up in db? Did you forget to write a migration script?")
        }
    }

    @TypeConverter
    fun toRaw(type: LightType): String {
        // The when has no else branch, so adding a LightType constant will not compile until it
        // gets a code here, and that code also needs a matching case above.
        return when (type) {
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
