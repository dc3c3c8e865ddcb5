/*
 * Names the unit a configuration value is measured in; the constants carry no scale or conversion
 * of their own.
 */
package com.rensabex.talsania.core.configurations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigurationUnit {
    MINUTES,
    SECONDS,
    PERCENTAGE,
    KELVIN;

    private static final EnumEntries<ConfigurationUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
