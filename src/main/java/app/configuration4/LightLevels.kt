/*
 * Exposes LightAdvertisementKt's static level helpers as Kotlin extensions on Light and
 * Interpolator, passing the receiver as the first argument; only the color temperature clamp is
 * built here instead.
 */
@file:JvmName("LightLevels")

package app.configuration4

import app.configuration2.Interpolator
import app.model3.ConvertibleValue
import com.rensabex.talsania.core.data.Light

// The Java statics of LightAdvertisementKt in the extension forms the sdk/ext files call.

val Light.hasLevelControl: Boolean get() = LightAdvertisementKt.hasLevelControl(this)

val Light.minimumLevel: Int get() = LightAdvertisementKt.minimumLevel(this)

fun Light.outputLevel(actualLevel: ConvertibleValue?): Int = LightAdvertisementKt.outputLevel(this, actualLevel)

fun Light.levelRange(actualLevel: ConvertibleValue?): Interpolator = LightAdvertisementKt.levelRange(this, actualLevel)

fun Light.levelRangeFor(): Interpolator = LightAdvertisementKt.levelRangeFor(this)

/**
 * Builds a fresh ColorTemperatureClamp from the light's colorTemperatureConstraints on every call,
 * without going through LightAdvertisementKt.
 */
fun Light.colorTemperatureClamp() = ColorTemperatureClamp(colorTemperatureConstraints)

fun Interpolator.normalizeLevel(percentage: Int): Int = LightAdvertisementKt.normalizeLevel(this, percentage)
