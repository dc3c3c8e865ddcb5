package app.errors

/**
 * Passes errors of [type] to [handler] and returns every error unchanged.
 */
open class InstanceCheckPassThroughPlugin<T : Throwable>(
  private val type: Class<T>,
  private val handler: (T) -> Unit,
) : ErrorFilter {
  override fun filter(error: Throwable): Throwable {
    if (type.isInstance(error)) {
      // Subclasses of type match too, and the error still continues down the chain.
      handler(type.cast(error) as T)
    }
    return error
  }
}
