/*
 * Sealed base that holds a function producing the held value when called.
 */
package app.wrapper

sealed class WrappedHolder<T>(
  val value: () -> T,
)
