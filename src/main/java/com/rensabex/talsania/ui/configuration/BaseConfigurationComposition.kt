package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.utils.CacheFactory
import com.rensabex.talsania.utils.Cached
import app.configuration3.ConfigurationComposition
import app.configuration2.Configuration2

abstract class BaseConfigurationComposition : ConfigurationComposition {

  private var cache: Cached? = null

  /**
   * Built on first read; loadInitialConfigurationValues replaces it with a fresh cache on every
   * call.
   */
  override val lightCache: Cached
    get() = cache ?: loadInitialConfigurationValues()

  override fun loadInitialConfigurationValues(): Cached {
    cache = CacheFactory.create {
      refreshConfiguration().properties.map { it.value }
    }
    return lightCache
  }

  /**
   * Drops properties whose current value is null.
   */
  protected fun Configuration2.keepNonNullValues() = copy(
    properties = properties.filterNot { it.value.currentValue == null }
  )
}
