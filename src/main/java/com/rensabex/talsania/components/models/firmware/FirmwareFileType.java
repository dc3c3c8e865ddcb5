/*
 * Lists firmware file kinds, each tied to a lowercase extension string returned by getExtension.
 */
package com.rensabex.talsania.components.models.firmware;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FirmwareFileType {
    GBL("gbl"),
    ZIGBEE("zigbee");

    private static final EnumEntries $ENTRIES;

    private final String extension;

    static {
        // Entries are captured once, in declaration order, GBL then ZIGBEE.
        EnumEntries entries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = entries;
    }

    FirmwareFileType(String extension) {
        this.extension = extension;
    }

    public final String getExtension() {
        return this.extension;
    }
}
