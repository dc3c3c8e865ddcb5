package app.util3

/**
 * Holds four values, any of which may be null; data-class equality covers all four.
 */
data class Tuple4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
