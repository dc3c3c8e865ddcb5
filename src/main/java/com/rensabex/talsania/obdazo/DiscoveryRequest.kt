/*
 * Holds an immutable scan request that is assembled through a mutable Builder. build copies the
 * filter lists and falls back to a freshly built ConnectionConfig when no settings were given. It
 * also folds all advertisement filters into one predicate that passes only when every filter
 * passes. toBuilder seeds a new Builder with the current values.
 */
package com.rensabex.talsania.obdazo

import app.ble.device.Advertisement
import app.ble.device.GattProfile
import java.util.concurrent.TimeUnit

class DiscoveryRequest(
    val scanFilters: List<GattProfile>,
    val settings: ConnectionConfig,
    val advertisementFilter: (Advertisement) -> Boolean,
    val reportDelay: Long,
    val scanDuration: Long,
) {
  class Builder {
    var settings: ConnectionConfig? = null
    var reportDelay: Long = 0
    /**
     * Default scan duration is 60 seconds, stored in nanoseconds.
     */
    var scanDuration: Long = TimeUnit.SECONDS.toNanos(60)
    var scanFilters: ArrayList<GattProfile> = ArrayList()
    val advertisementFilters: ArrayList<(Advertisement) -> Boolean> = ArrayList()


    fun addAdvertisementFilter(advertisementFilter: (Advertisement) -> Boolean): Builder {
      advertisementFilters.add(advertisementFilter)
      return this
    }

    fun addScanFilter(scanFilter: GattProfile) = apply {
      scanFilters.add(scanFilter)
    }

    /**
     * With no advertisement filters, the combined predicate accepts every advertisement, since all
     * on an empty list is true.
     */
    fun build(): DiscoveryRequest = DiscoveryRequest(
        scanFilters = scanFilters.toList(),
        settings = settings ?: ConnectionConfig.Builder().build(),
        advertisementFilter = advertisementFilters.toList().let { filters ->
          { advertisement: Advertisement -> filters.all { it(advertisement) } }
        },
        reportDelay = reportDelay,
        scanDuration = scanDuration,
    )

    fun withScanDuration(scanDuration: Long) = apply {
      this.scanDuration = scanDuration
    }

    fun withReportDelay(reportDelay: Long) = apply {
      this.reportDelay = reportDelay
    }

    fun withSettings(discoverySettings: ConnectionConfig) = apply {
      settings = discoverySettings
    }
  }

  fun toBuilder(): Builder = Builder().also {
    it.scanFilters = ArrayList(scanFilters)
    it.settings = settings
    // The combined predicate goes in as a single filter, so filters added later are ANDed with it.
    it.advertisementFilters.add(advertisementFilter)
    it.reportDelay = reportDelay
    it.scanDuration = scanDuration
  }
}
