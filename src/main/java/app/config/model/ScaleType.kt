/*
 * Picks a linear or Kelvin scale; both cases are singleton objects.
 */
package app.config.model

sealed class ScaleType {
    object Linear : ScaleType()
    object Kelvin : ScaleType()
}
