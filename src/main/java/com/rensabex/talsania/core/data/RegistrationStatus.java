/*
 * Two registration states, VERIFY and RECOVER, with no data attached to either.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegistrationStatus {
    VERIFY,
    RECOVER;

    private static final EnumEntries<RegistrationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
