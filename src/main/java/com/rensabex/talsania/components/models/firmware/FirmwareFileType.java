package com.rensabex.talsania.components.models.firmware;

import entries.EnumEntryList;

import kotlin.enums.a_2;

public enum FirmwareFileType {
    GBL("gbl"),
    ZIGBEE("zigbee");

    private static final EnumEntryList $ENTRIES;

    /**
     * Kept in lowercase apart from the constant name, so GBL carries "gbl" rather than name().
     */
    private final String extension;

    static {
        EnumEntryList entries = a_2.a(values());
        $ENTRIES = entries;
    }

    FirmwareFileType(String extension) {
        this.extension = extension;
    }

    public final String getExtension() {
        return this.extension;
    }
}
