/*
 * Enum of error codes in which each constant holds a fixed string that getCode returns; one
 * constant is defined.
 */
package com.rensabex.talsania.sdk.utils;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TalsaNiaErrorCode {
    ZONE_REMOVAL_PARTIAL_ERROR("0331");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    private TalsaNiaErrorCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
