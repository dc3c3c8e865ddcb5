/*
 * Lists the three row operations, each holding the lowercase word getValue returns, such as
 * "insert" for INSERT.
 */
package com.rensabex.talsania.room.internal.triggers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Operation {
    INSERT("insert"),
    UPDATE("update"),
    DELETE("delete");

    private final String value;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    Operation(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
