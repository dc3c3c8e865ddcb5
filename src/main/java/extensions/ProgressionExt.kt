@file:JvmName("ProgressionExt")

package extensions

import app.extensions2.ProgressionKt

// Kotlin extension form of the Java static that the screens call as extensions.middle.
fun IntRange.middle(): Int = ProgressionKt.middle(this)
