@file:JvmName("ColorTemperatureExt")

package colors

import app.extensions.ColorTemperatureExtensions
import app.model3.ColorTemperatureRange

// Kotlin extension form of the Java static that the screens call as colors.toKelvinRange.
fun ColorTemperatureRange.toKelvinRange(): IntRange = ColorTemperatureExtensions.toKelvinRange(this)
