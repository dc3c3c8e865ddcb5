package com.rensabex.talsania.atomble

import app.ble.device.Advertisement
import java.util.concurrent.TimeUnit

/** Configuration of a cached discovery. */
data class DiscoveryCacheRequest(

  /**
   * Time since last discovery, before a new discovery should be performed.
   */
  val refreshAfter: Long = 30L,
  val refreshAfterUnit: TimeUnit = TimeUnit.SECONDS,

  /** Defines the total time a discovery will last. */
  val discoveryLimit: Long = 1L,
  val discoveryLimitUnit: TimeUnit = TimeUnit.SECONDS,

  /**
   * Predicate to use to determine if a new discovery should be performed. A discovery is started
   * by default, if the cache contains no devices.
   */
  val shouldDiscover: (List<Advertisement>) -> Boolean = { it.isEmpty() }
) {

  companion object {

    /**
     * A false predicate means discovery is never triggered, even with an empty cache. TimeUnit
     * conversions of this age saturate at Long.MAX_VALUE instead of overflowing.
     */
    private val CACHE_ONLY =
        DiscoveryCacheRequest(
          refreshAfter = Long.MAX_VALUE,
          refreshAfterUnit = TimeUnit.HOURS,
          shouldDiscover = { false })
  }
}
