@file:JvmName("Division")

package math

/** The quotient rounded up: 5 divided by 2 gives 3, 1 divided by 2 gives 1. */
fun Int.divideRoundingUp(divisor: Int): Int = (this + divisor - 1) / divisor
