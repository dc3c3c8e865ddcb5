/*
 * Pairs any value, which may be null, with a flag that defaults to false.
 */
package app.schemes

data class Reference(
    val value: Any?,
    val isInverted: Boolean = false
)
