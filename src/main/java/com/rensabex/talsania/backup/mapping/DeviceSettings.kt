/*
 * Converts a light's colour temperature setting between mired and kelvin. The list helpers pass
 * every setting through convertColorTemperatureUnit, which returns anything else untouched.
 */
@file:JvmName("DeviceKt")
@file:JvmMultifileClass

package com.rensabex.talsania.backup.mapping

import app.model3.ConvertibleValue
import app.model3.Setting
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import kotlin.math.roundToInt

fun Setting.convertColorTemperatureUnit(
    fromUnit: ColorTemperatureUnit,
    toUnit: ColorTemperatureUnit
): Setting {
    // Only an integer setting keyed "ColorTemperature" is converted. Every other setting is
    // returned unchanged.
    val setting = (this as? Setting.IntSetting)?.takeIf { it.key == "ColorTemperature" }
        ?: return this
    // The value is converted through ConvertibleValue and then rounded to the nearest Int, so
    // 4000.4 becomes 4000 and 4000.5 becomes 4001.
    val convertedValue = ConvertibleValue(setting.value.toDouble(), fromUnit)
        .valueIn(toUnit)
        .toDouble()
    // The id and key are kept and only the value is replaced, so the result still matches the
    // original setting.
    return Setting.IntSetting(
        id = setting.id,
        key = setting.key,
        value = convertedValue.roundToInt()
    )
}

fun List<Setting>.toKelvinValues(): List<Setting> =
    map { it.convertColorTemperatureUnit(ColorTemperatureUnit.MIRED, ColorTemperatureUnit.KELVIN) }

fun List<Setting>.toMiredValues(): List<Setting> =
    map { it.convertColorTemperatureUnit(ColorTemperatureUnit.KELVIN, ColorTemperatureUnit.MIRED) }

