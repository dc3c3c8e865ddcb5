package app.errors

import app.logging.Log2

open class ErrorHandlerChain(
  plugins: List<ErrorFilter> = emptyList(),
  pinned: List<ErrorFilter> = emptyList(),
  fallbacks: List<ErrorFilter> = emptyList(),
  end: List<((Throwable?) -> Unit)> = emptyList(),
) : ((Throwable) -> Unit) {
  /**
   * Plugins that intercept the error and can replace it.
   */
  private val plugins: MutableList<ErrorFilter> = plugins.toMutableList()

  /**
   * Plugins that run before [plugins].
   */
  private val pinnedPlugins: MutableList<ErrorFilter> = pinned.toMutableList()

  /**
   * Run after the other plugins while the error is still unhandled.
   */
  private val fallbackPlugins: MutableList<ErrorFilter> = fallbacks.toMutableList()

  /**
   * The handlers of the final message
   */
  private val endHandlers: MutableList<((Throwable?) -> Unit)> = end.toMutableList()

  private fun notifyHandlers(message: Throwable?) = endHandlers.forEach {
    it(message)
  }

  /**
   * Appends a handler for the final message.
   */
  fun addHandler(handler: (Throwable?) -> Unit): ErrorHandlerChain {
    endHandlers += handler
    return this
  }

  /**
   * Inserts the fallback plugins in order at the front, can be chained.
   */
  fun addFallbackPlugins(vararg plugins: ErrorFilter): ErrorHandlerChain {
    // Inserting at index keeps the vararg order ahead of the existing entries. Existing [C] plus
    // (A, B) gives [A, B, C].
    plugins.forEachIndexed { index, filter ->
      fallbackPlugins.add(index, filter)
    }
    return this
  }

  /**
   * Inserts the plugin at the front, can be chained.
   */
  fun addPlugin(plugin: ErrorFilter): ErrorHandlerChain {
    // The newest plugin runs first among the regular plugins.
    plugins.add(0, plugin)
    return this
  }

  /**
   * Inserts the plugin at the front of the pinned or the regular plugins.
   */
  fun addPluginAt(plugin: ErrorFilter, pinned: Boolean): ErrorHandlerChain {
    if (pinned) {
      pinnedPlugins.add(0, plugin)
    } else {
      plugins.add(0, plugin)
    }
    return this
  }

  /** [addPluginAt] in the argument order the group details' removals use. */
  fun addPlugin(pinned: Boolean, plugin: ErrorFilter): ErrorHandlerChain = addPluginAt(plugin, pinned)

  /** Runs [handler] once the chain ends with an error no plugin handled. */
  fun orElse(handler: () -> Unit): ErrorHandlerChain = addHandler { if (it != null) handler() }

  override fun invoke(error: Throwable) {
    handleError(error)
  }

  /**
   * [addHandlerPlugin] under the name some screens call it.
   */
  fun onError(handler: (Throwable) -> Throwable?): ErrorHandlerChain = addHandlerPlugin(handler)

  /**
   * Inserts a plugin that maps the error with [handler], can be chained.
   */
  fun addHandlerPlugin(handler: (Throwable) -> Throwable?): ErrorHandlerChain {
    addPlugin(object : ErrorFilter {
      override fun filter(error: Throwable): Throwable? {
        return handler.invoke(error)
      }
    })
    return this
  }

  /** [addPlugins] under the name the scene flow registers its plugins with. */
  fun register(pinned: Boolean, vararg plugins: ErrorFilter): ErrorHandlerChain = addPlugins(pinned, *plugins)

  /**
   * Inserts the plugins in order at the front of the pinned or the regular plugins, can be chained.
   */
  fun addPlugins(pinned: Boolean, vararg plugins: ErrorFilter): ErrorHandlerChain {
    if (pinned) {
      plugins.forEachIndexed { index, filter ->
        pinnedPlugins.add(index, filter)
      }
    } else {
      plugins.forEachIndexed { index, filter ->
        this.plugins.add(index, filter)
      }
    }
    return this
  }

  /**
   * Runs the pinned plugins, then the regular plugins, then the fallbacks. A null result stops the
   * chain, and the end handlers receive null.
   */
  open fun handleError(error: Throwable) {
    var cleanError: Throwable? = error
    // Apply plugins
    pinnedPlugins.forEach {
      // Null is checked before each filter, so it also skips every later group.
      if (cleanError == null) {
        notifyHandlers(null)
        return
      } else {
        cleanError = it.filter(cleanError!!)
      }
    }
    plugins.forEach {
      if (cleanError == null) {
        notifyHandlers(null)
        return
      } else {
        cleanError = it.filter(cleanError!!)
      }
    }

    fallbackPlugins.forEach {
      if (cleanError == null) {
        notifyHandlers(null)
        return
      }
      cleanError = it.filter(cleanError!!)
    }

    // Only an error that every filter passed on is logged. A null returned by the last fallback
    // skips the log.
    if (cleanError != null) {
      Log2.log(cleanError!!, "Unhandled error in ErrorHandler: $this.")
    }

    notifyHandlers(cleanError)
  }
}
