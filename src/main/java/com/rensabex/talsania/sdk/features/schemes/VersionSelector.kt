package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.Version

/**
 * Picks, among the versions added, the newest one that is not newer than [target]: the legacy
 * scheme folder written for that firmware. [result] is null when every added version is newer.
 */
internal class VersionSelector(private val target: Version) {
    private var selected: Version? = null

    fun add(version: Version) {
        if (version isLessThanOrEqualTo target && selected?.let { version isGreaterThan it } != false) {
            selected = version
        }
    }

    fun result(): Version? = selected
}
