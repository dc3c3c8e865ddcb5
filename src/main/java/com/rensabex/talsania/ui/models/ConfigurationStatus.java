/*
 * Three outcomes for a configuration: configured, not yet configured, or an attempt that failed.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigurationStatus {
    CONFIGURED,
    UNCONFIGURED,
    FAILED_TO_CONFIGURE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private ConfigurationStatus() {
    }
}
