/*
 * Gives the same newest-first ordering as LightConfigurationComparator, used to sort zone and
 * zone-group configurations before merging.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.ConfigurationWithProperties

// Orders configurations newest first.
internal class ZoneConfigurationComparator : Comparator<ConfigurationWithProperties> {
    override fun compare(
        first: ConfigurationWithProperties,
        second: ConfigurationWithProperties
    ): Int {
        return compareValues(second.timestamp, first.timestamp)
    }

}
