/*
 * Picks linear or logarithmic interpolation; both cases are singleton objects, so they can be
 * compared by identity.
 */
package app.config.model

sealed class InterpolationType {
    object Linear : InterpolationType()
    object Logarithmic : InterpolationType()
}
