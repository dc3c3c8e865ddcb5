package app.util3

/**
 * Holds six values, any of which may be null; data-class equality covers all six.
 */
data class Tuple6<out A, out B, out C, out D, out E, out F>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
)
