@file:JvmName("Levels")

package levels

import app.configuration2.DimmingCurveInterpolation
import com.rensabex.talsania.core.data.Light

/** The ZigBee level range a light dims over. */
private const val MIN_LEVEL = 1
private const val MAX_LEVEL = 254

/** The dimming curve over the full ZigBee level range. */
fun defaultLevelProfile() = DimmingCurveInterpolation(MIN_LEVEL, MAX_LEVEL)

/** The dimming curve over the light's own level range, where the light reported one. */
fun profileOf(light: Light): DimmingCurveInterpolation =
    light.dimmingConstraints?.let { DimmingCurveInterpolation(it.min, it.max) } ?: defaultLevelProfile()

/** The ZigBee level that a level in percent (1..100) gives on the curve. */
fun levelCommand(profile: DimmingCurveInterpolation, level: Int): Int =
    profile.interpolateLevel(level, 1, 100, MIN_LEVEL, MAX_LEVEL)
