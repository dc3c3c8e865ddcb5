/*
 * Whether a zone was created by the user or is the unzoned bucket.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZoneType {
    CREATED_BY_USER,
    UNZONED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private ZoneType() {
    }
}
