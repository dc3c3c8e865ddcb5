/*
 * Distinguishes a registration from a recovery; no other values exist.
 */
package com.rensabex.talsania.ui.registration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Type {
    REGISTRATION,
    RECOVERY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private Type() {
    }
}
