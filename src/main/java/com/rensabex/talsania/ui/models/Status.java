/*
 * Seven states: attached, detached, the attaching and removing transitions, waiting, error and
 * faulty.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    ATTACHED,
    DETACHED,
    ATTACHING,
    REMOVING,
    WAITING,
    ERROR,
    FAULTY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private Status() {
    }
}
