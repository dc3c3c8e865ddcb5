@file:JvmName("NormalizedLevels")

package levels

import app.configuration2.Interpolator
import app.configuration4.LightAdvertisementKt

/** The ZigBee level that a level in percent gives over the light's level range (0 stays 0). */
fun normalizeLevel(range: Interpolator, percentage: Int): Int = LightAdvertisementKt.normalizeLevel(range, percentage)
