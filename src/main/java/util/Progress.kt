package util

/** A level as a slider's progress: held within 0 and the highest level [maximum]. */
fun Int.toProgress(maximum: Int): Int = coerceIn(0, maximum)
