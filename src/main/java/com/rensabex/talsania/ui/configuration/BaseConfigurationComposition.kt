/*
 * Keeps one cached list of configuration values, built on first read from refreshConfiguration(),
 * and gives subclasses a helper that drops properties whose current value is null.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.internal.routines.configuration.copy
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.create
import app.configuration3.ConfigurationComposition
import app.configuration2.Configuration2

abstract class BaseConfigurationComposition : ConfigurationComposition {

  private var values: Cached<List<ConfigurationValue>>? = null

  override val configurationValues: Cached<List<ConfigurationValue>>
    get() = values ?: loadInitialConfigurationValues()

  /**
   * Each call replaces the cache with a new one; the return reads configurationValues, which now
   * finds values set and so does not recurse.
   */
  override fun loadInitialConfigurationValues(): Cached<List<ConfigurationValue>> {
    values = create {
      refreshConfiguration().properties.map { it.value }
    }
    return configurationValues
  }

  protected fun Configuration2.keepNonNullValues() = copy(
    properties = properties.filterNot { it.value.currentValue == null }
  )

  protected fun mapConfiguration(configuration: Configuration2) = configuration.keepNonNullValues()
}
