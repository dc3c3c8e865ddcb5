/*
 * Lists the three levels a configuration can apply at, from group through zone down to a single
 * light.
 */
package com.rensabex.talsania.core.configurations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigurationLevel {
    GROUP,
    ZONE,
    LIGHT;

    /**
     * Immutable list of the constants in declaration order, built once from values() when the enum
     * loads.
     */
    private static final EnumEntries<ConfigurationLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
