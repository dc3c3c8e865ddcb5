package app.util3

/**
 * Holds five values, any of which may be null; data-class equality covers all five.
 */
data class Tuple5<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
